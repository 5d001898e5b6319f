package unnamed;

/** Runs on every call of a channel before its headers are sent, and may add to them. */
public interface CallInterceptor {
    void intercept(MethodDescriptor method, Headers2 headers);
}
