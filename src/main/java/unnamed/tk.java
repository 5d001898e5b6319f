package unnamed;

/** Shape helpers. */
public final class tk {
    /** The corner for a corner family read from attributes: 1 cut, any other value rounded. */
    public static im j(int family) {
        return family == 1 ? new CutCorner() : new sg2();
    }
}
