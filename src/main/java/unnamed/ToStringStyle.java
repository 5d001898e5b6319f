package unnamed;

/**
 * ABSTRACT_TO_STRING is the one instance ThreadLocalFactory gives every thread for kinds 4 and
 * up; it carries no state, so sharing it across threads is safe.
 */
public final class ToStringStyle {
    public static final ToStringStyle ABSTRACT_TO_STRING = new ToStringStyle();

    private ToStringStyle() {
    }
}
