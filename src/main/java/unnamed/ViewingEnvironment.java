package unnamed;

/**
 * CAM16 viewing conditions and the factors derived from them. DEFAULT is the usual sRGB viewing:
 * D65 white, an adapting luminance of 200/pi times the Y of L* 50, an L* 50 background, an average
 * surround (2.0) and no discounting of the illuminant.
 */
public final class ViewingEnvironment {
    public static final ViewingEnvironment DEFAULT = make(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * 18.418651851244416 / 100.0), 50.0f, 2.0f, false);

    /** n: background Y over white Y. */
    public final float backgroundRatio;
    /** Aw: the achromatic response of white. */
    public final float achromaticWhite;
    /** Nbb: the background induction factor. */
    public final float backgroundFactor;
    /** Ncb: the chromatic induction factor. */
    public final float chromaticFactor;
    /** c: the surround's exponential nonlinearity. */
    public final float baseExponent;
    /** Nc: the surround's chromatic induction. */
    public final float surroundFactor;
    /** D-weighted white scaling of the cone responses. */
    public final float[] discountFactors;
    /** FL: the luminance level adaptation factor. */
    public final float luminanceFactor;
    /** FL to the 1/4. */
    public final float luminanceFactorRoot;
    /** z: the base exponential nonlinearity. */
    public final float surroundExponent;

    private ViewingEnvironment(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD,
            float fl, float flRoot, float z) {
        this.backgroundRatio = n;
        this.achromaticWhite = aw;
        this.backgroundFactor = nbb;
        this.chromaticFactor = ncb;
        this.baseExponent = c;
        this.surroundFactor = nc;
        this.discountFactors = rgbD;
        this.luminanceFactor = fl;
        this.luminanceFactorRoot = flRoot;
        this.surroundExponent = z;
    }

    /** Derives the CAM16 factors from the white point (XYZ), adapting luminance, background L* and surround. */
    public static ViewingEnvironment make(float[] white, float adaptingLuminance, float backgroundLstar,
            float surround, boolean discounting) {
        float[][] m = Buffers.XYZ_TO_CAM_RGB;
        float rW = white[0] * m[0][0] + white[1] * m[0][1] + white[2] * m[0][2];
        float gW = white[0] * m[1][0] + white[1] * m[1][1] + white[2] * m[1][2];
        float bW = white[0] * m[2][0] + white[1] * m[2][1] + white[2] * m[2][2];
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? 0.59f + (0.69f - 0.59f) * ((f - 0.9f) * 10.0f) : 0.525f + (0.59f - 0.525f) * ((f - 0.8f) * 10.0f);
        float d = discounting ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        double yBackground = backgroundLstar > 8.0f ? 100.0 * Math.pow((backgroundLstar + 16.0) / 116.0, 3.0)
                : backgroundLstar / 903.2962962 * 100.0;
        float n = (float) (yBackground / white[1]);
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] rgbA = new float[3];
        float[] rgb = {rW, gW, bW};
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgb[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        return new ViewingEnvironment(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }
}
