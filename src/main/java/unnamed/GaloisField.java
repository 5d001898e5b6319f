package unnamed;

/**
 * A binary Galois field GF(size) (ZXing's GenericGF), built from its primitive polynomial:
 * expTable[i] is the generator a raised to i, and logTable[x] the power of a that gives x (0 has
 * none). Fields are compared by identity.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;

    /** For QR codes: primitive 0x011D (x^8 + x^4 + x^3 + x^2 + 1), size 256. */
    public GaloisField(int primitive, int size) {
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Times a (that is 2); past the field, reduce by the primitive polynomial.
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }
}
