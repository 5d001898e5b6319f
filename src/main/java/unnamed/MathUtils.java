package unnamed;

/**
 * Kotlin's float rounding: roundToInt rounds half up like Math.round and refuses NaN.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
