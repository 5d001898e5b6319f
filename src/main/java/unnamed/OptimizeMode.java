package unnamed;

/**
 * How a file's generated code is optimized (the optimize_for file option); j is the number on the
 * wire.
 */
public enum OptimizeMode implements NumberedEnum {
    SPEED(1),
    CODE_SIZE(2),
    LITE_RUNTIME(3);

    public final int j;

    OptimizeMode(int j) {
        this.j = j;
    }

    /** The value with this number, or null for a number this enum does not know. */
    public static OptimizeMode a(int number) {
        for (OptimizeMode value : values()) {
            if (value.j == number) {
                return value;
            }
        }
        return null;
    }

    @Override
    public int getNumber() {
        return j;
    }
}
