package unnamed;

/**
 * A stateless singleton; DefaultHelper's no-argument constructor reads INSTANCE so that the class
 * is initialized.
 */
public final class Holder2 {
    public static final Holder2 INSTANCE = new Holder2();
}
