package unnamed;

/** Colour space conversions. */
public final class ColorSpaces {
    /** CIE XYZ (D65, Y 0..100) to an opaque sRGB colour, each channel clamped to 0..255. */
    public static int argbFromXyz(float x, float y, float z) {
        double r = 3.2413774792388685 * x - 1.5376652402851851 * y - 0.49885366846268053 * z;
        double g = -0.9691452513005321 * x + 1.8758853451067872 * y + 0.04156585616912061 * z;
        double b = 0.05562093689691305 * x - 0.20395524564742123 * y + 1.0571799111220335 * z;
        return 0xff000000 | (delinearized(r) << 16) | (delinearized(g) << 8) | delinearized(b);
    }

    /** Linear light on a 0..100 scale to an sRGB channel. */
    private static int delinearized(double linear) {
        double normalized = linear / 100.0;
        double encoded = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
    }
}
