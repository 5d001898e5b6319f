package unnamed;

/**
 * Arithmetic helpers behind ranges and progressions.
 */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    /**
     * The last value a progression from start towards end by step actually reaches. Example: 1 to 10
     * by 4 gives 9.
     */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    private static int mod(int value, int modulus) {
        int remainder = value % modulus;
        return remainder >= 0 ? remainder : remainder + modulus;
    }

    private static int differenceModulo(int first, int second, int modulus) {
        return mod(mod(first, modulus) - mod(second, modulus), modulus);
    }
}
