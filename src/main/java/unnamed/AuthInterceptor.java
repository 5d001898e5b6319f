package unnamed;

/**
 * Puts the core's admin credential on every call as "authorization: Bearer <token>", which the
 * core's ShellCore service checks.
 */
public final class AuthInterceptor implements CallInterceptor {
    public final String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public void intercept(MethodDescriptor method, Headers2 headers) {
        headers.put("authorization", "Bearer " + token);
    }
}
