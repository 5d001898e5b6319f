package unnamed;

/** Media helpers kept under their short name. */
public final class k33 {
    private k33() {
    }

    /** The number written in base 36, as used for short Bundle keys. */
    public static String L(int value) {
        return Integer.toString(value, 36);
    }
}
