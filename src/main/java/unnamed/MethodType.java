package unnamed;

/** The shape of an RPC method; every ShellCore method is unary (one request, one response). */
public enum MethodType {
    UNARY
}
