/*
 * Defines a pair of non-negative tolerances that form a window around a position, and snaps the
 * position to whichever of two candidates lies inside that window. ZERO is the shared instance
 * with no tolerance, for which snapping returns the position unchanged. Equality and hashing use
 * both tolerances.
 */
package unnamed;

public final class ClampWindow {
    public final long toleranceBelow;

    public final long toleranceAbove;

    public static final ClampWindow ZERO;

    static {
        ClampWindow zero = new ClampWindow(0, 0);
        new ClampWindow(Long.MAX_VALUE, Long.MAX_VALUE);
        new ClampWindow(Long.MAX_VALUE, 0);
        new ClampWindow(0, Long.MAX_VALUE);
        ZERO = zero;
    }

    /**
     * Both tolerances must be zero or more, and checkStateBoolean is given the result of each
     * test.
     */
    public ClampWindow(long toleranceBelow, long toleranceAbove) {
        CoreHelpers.checkStateBoolean(toleranceBelow >= 0);
        CoreHelpers.checkStateBoolean(toleranceAbove >= 0);
        this.toleranceBelow = toleranceBelow;
        this.toleranceAbove = toleranceAbove;
    }

    /**
     * Builds the window [position - toleranceBelow, position + toleranceAbove], clamped to the
     * long range. It returns the in-window candidate nearest position, first on a tie, or the
     * lower window bound when neither candidate fits. Example: position 100, below 10 and above 5
     * give [90, 105]; candidates 95 and 104 both fit at distances 5 and 4, so 104 is returned.
     */
    public final long snapToNearest(long position, long first, long second) {
        long below = this.toleranceBelow;
        long above = this.toleranceAbove;
        if (below == 0 && above == 0) {
            return position;
        }
        String info = MediaUtil.DEVICE_INFO;
        // Saturating subtraction and addition
        long min = position - below;
        // The subtraction overflowed exactly when the operands differ in sign and the result's
        // sign differs from position; the bound then saturates to Long.MIN_VALUE.
        if (((below ^ position) & (position ^ min)) < 0) {
            min = Long.MIN_VALUE;
        }
        long max = position + above;
        // The same test for addition: overflow only when the result's sign differs from both
        // operands, saturating to Long.MAX_VALUE.
        if (((position ^ max) & (above ^ max)) < 0) {
            max = Long.MAX_VALUE;
        }
        boolean firstInRange = min <= first && first <= max;
        boolean secondInRange = min <= second && second <= max;
        return (firstInRange && secondInRange) ? Math.abs(first - position) <= Math.abs(second - position) ? first : second : firstInRange ? first : secondInRange ? second : min;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ClampWindow.class != obj.getClass()) {
            return false;
        }
        ClampWindow clampWindow = (ClampWindow) obj;
        return this.toleranceBelow == clampWindow.toleranceBelow && this.toleranceAbove == clampWindow.toleranceAbove;
    }

    public final int hashCode() {
        // Each long is narrowed to its low 32 bits before mixing, so tolerances that differ only
        // in their high bits hash alike.
        return (int) this.toleranceBelow * 31 + (int) this.toleranceAbove;
    }
}
