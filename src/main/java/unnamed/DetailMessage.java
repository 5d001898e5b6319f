package unnamed;

/**
 * The outcome of a gRPC call: a status code (0 OK to 16 UNAUTHENTICATED, as on the wire in
 * grpc-status), an optional description and an optional cause. Instances are immutable; the with*
 * methods return changed copies.
 */
public final class DetailMessage {
    public static final String[] CODE_NAMES = {"OK", "CANCELLED", "UNKNOWN", "INVALID_ARGUMENT",
            "DEADLINE_EXCEEDED", "NOT_FOUND", "ALREADY_EXISTS", "PERMISSION_DENIED", "RESOURCE_EXHAUSTED",
            "FAILED_PRECONDITION", "ABORTED", "OUT_OF_RANGE", "UNIMPLEMENTED", "INTERNAL", "UNAVAILABLE",
            "DATA_LOSS", "UNAUTHENTICATED"};
    public static final DetailMessage OK = new DetailMessage(0, null, null);
    public static final DetailMessage CANCELLED = new DetailMessage(1, null, null);
    public static final DetailMessage UNKNOWN = new DetailMessage(2, null, null);
    public static final DetailMessage INTERNAL = new DetailMessage(13, null, null);
    public static final DetailMessage UNAVAILABLE = new DetailMessage(14, null, null);

    public final int code;
    public final String description;
    public final Throwable cause;

    public DetailMessage(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /** The status for a grpc-status number; a number outside 0..16 gives UNKNOWN saying so. */
    public static DetailMessage fromCode(int code) {
        if (code < 0 || code >= CODE_NAMES.length) {
            return UNKNOWN.withDescription("Unknown code " + code);
        }
        return new DetailMessage(code, null, null);
    }

    /** "CODE" or "CODE: description", the message of the exceptions built from a status. */
    public static String describe(DetailMessage status) {
        String name = CODE_NAMES[status.code];
        return status.description == null ? name : name + ": " + status.description;
    }

    public DetailMessage withDescription(String description) {
        return new DetailMessage(code, description, cause);
    }

    public DetailMessage withCause(Throwable cause) {
        return new DetailMessage(code, description, cause);
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        return describe(this) + (cause == null ? "" : " (" + cause + ")");
    }
}
