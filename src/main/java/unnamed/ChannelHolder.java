package unnamed;

/** Hears the outcome of each name resolution; returns whether the result could be used. */
public abstract class ChannelHolder {
    public abstract DetailMessage onResult(ResolverResult result);

    /** Returns value; throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
