/*
 * Polynomial with coefficients in a GaloisField, stored from the highest degree down so that index
 * 0 holds the leading term. The constructor normalizes by dropping leading zeros, so only the zero
 * polynomial, stored as {0}, starts with 0, and isZero and getDegree rely on that. Addition and
 * subtraction are the same operation, an XOR of matching coefficients. toString prints
 * coefficients as powers of a using the field's log table.
 */
package unnamed;

public final class GfPoly {
    public final int[] coefficients;

    public final GaloisField field;

    public GfPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected, so a polynomial always has at least one coefficient.
        if (coefficients.length == 0) {
            Preconditions.throwEmptyArgument();
            throw null;
        }
        this.field = field;
        int length = coefficients.length;
        // A single coefficient, even 0, or a non-zero leading coefficient is kept as the given
        // array without copying.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // Strip leading zero coefficients
        int i = 1;
        while (i < length && coefficients[i] == 0) {
            i++;
        }
        // Every coefficient was zero, so the result is the canonical zero polynomial {0}.
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        // Example: {0, 0, 3, 5} stops at i = 2 and keeps {3, 5}.
        int[] trimmed = new int[length - i];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, i, trimmed, 0, trimmed.length);
    }

    public final GfPoly addOrSubtract(GfPoly other) {
        GaloisField otherField = other.field;
        GaloisField field = this.field;
        // Both operands must share the same field, as checked with equals.
        if (!field.equals(otherField)) {
            TaskDispatcher.failIllegalArgument("GenericGFPolys do not have same GenericGF field");
            return null;
        }
        // Adding zero returns the other operand object itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        // The shorter array lines up with the low-order end of the longer one. The leading
        // lengthDiff terms of the longer array have no partner and are copied unchanged.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            // Example: {1, 2, 3} and {4, 5} give lengthDiff 1 and sum {1, 2^4, 3^5} = {1, 6, 6}.
            // If the top terms cancel, the constructor strips the resulting zeros.
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GfPoly(field, sum);
    }

    public final int getDegree() {
        // The zero polynomial {0} reports degree 0.
        return this.coefficients.length - 1;
    }

    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            // Maps a degree to its array index: for length 3, degree 2 is index 0 and degree 0 is
            // index 2.
            int coefficient = coefficients[(coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(degree == getDegree() ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left out before a power of x but is printed for the
                // constant term.
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    if (coefficient == 0) {
                        field.getClass();
                        Preconditions.throwEmptyArgument();
                        return null;
                    }
                    // The coefficient is shown as a power of a: exponent 0 prints 1, exponent 1
                    // prints a, and larger exponents print a^n.
                    int exponent = field.logTable[coefficient];
                    if (exponent == 0) {
                        sb.append('1');
                    } else if (exponent == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
