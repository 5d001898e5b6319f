package unnamed;

/** Where calls are made: creates a call of a method on a server. */
public abstract class Channel {
    public abstract RpcCall newCall(MethodDescriptor method, CallOptions options);
}
