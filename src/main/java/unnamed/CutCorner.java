package unnamed;

/** A corner of a shape (ll2) cut off in a straight line. */
public final class CutCorner extends im {
}
