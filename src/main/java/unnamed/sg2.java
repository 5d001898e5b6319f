package unnamed;

/** A rounded corner of a shape (ll2); the default corner. */
public final class sg2 extends im {
}
