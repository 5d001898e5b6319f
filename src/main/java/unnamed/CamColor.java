/*
 * Converts colors between packed ARGB ints and CAM16 appearance values and keeps the result as an
 * immutable value. fromArgb linearizes the sRGB channels through Buffers and maps them to XYZ and
 * then to cone responses. It applies the DEFAULT ViewingEnvironment's discount and adaptation,
 * then derives hue, chroma, lightness and the CAM16-UCS coordinates. fromJch builds the same kind
 * of value directly from lightness, chroma and hue, without any ARGB. toArgb runs the forward
 * steps in reverse for the environment it is given and hands the resulting XYZ to
 * ColorSpaces.argbFromXyz.
 */
package unnamed;

import android.graphics.Color;

public final class CamColor {
    /**
     * Hue angle in degrees. fromArgb folds it into [0, 360); fromJch stores its argument as given.
     */
    public final float hue;

    /**
     * The chroma of the color.
     */
    public final float chroma;

    /**
     * The lightness of the color.
     */
    public final float lightness;

    /**
     * The lightness mapped into the uniform color space.
     */
    public final float brightness;

    /**
     * The green-red component of the color.
     */
    public final float greenRed;

    /**
     * The blue-yellow component of the color.
     */
    public final float blueYellow;

    /**
     * Stores the six values unchecked and recomputes nothing. The UCS fields therefore match
     * lightness, chroma and hue only when a factory derived them together.
     */
    public CamColor(float hue, float chroma, float lightness, float brightness, float greenRed, float blueYellow) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.greenRed = greenRed;
        this.blueYellow = blueYellow;
    }

    /**
     * @param argb ARGB representation of a color.
     * @return CAM16 color
     */
    public static CamColor fromArgb(int argb) {
        // Always uses the DEFAULT environment, whatever conditions the color will later be
        // converted back under.
        final ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        // Each 8-bit channel goes through Buffers.linearized. Then each row of SRGB_TO_XYZ is
        // dotted with the three results to give x, y and z.
        final float redL = Buffers.linearized(Color.red(argb));
        final float greenL = Buffers.linearized(Color.green(argb));
        final float blueL = Buffers.linearized(Color.blue(argb));
        final float x = (redL * Buffers.SRGB_TO_XYZ[0][0]) + (greenL * Buffers.SRGB_TO_XYZ[0][1]) + (blueL * Buffers.SRGB_TO_XYZ[0][2]);
        final float y = (redL * Buffers.SRGB_TO_XYZ[1][0]) + (greenL * Buffers.SRGB_TO_XYZ[1][1]) + (blueL * Buffers.SRGB_TO_XYZ[1][2]);
        final float z = (redL * Buffers.SRGB_TO_XYZ[2][0]) + (greenL * Buffers.SRGB_TO_XYZ[2][1]) + (blueL * Buffers.SRGB_TO_XYZ[2][2]);
        // Transform XYZ to 'cone'/'rgb' responses
        float rT = (x * Buffers.XYZ_TO_CAM_RGB[0][0]) + (y * Buffers.XYZ_TO_CAM_RGB[0][1]) + (z * Buffers.XYZ_TO_CAM_RGB[0][2]);
        float gT = (x * Buffers.XYZ_TO_CAM_RGB[1][0]) + (y * Buffers.XYZ_TO_CAM_RGB[1][1]) + (z * Buffers.XYZ_TO_CAM_RGB[1][2]);
        float bT = (x * Buffers.XYZ_TO_CAM_RGB[2][0]) + (y * Buffers.XYZ_TO_CAM_RGB[2][1]) + (z * Buffers.XYZ_TO_CAM_RGB[2][2]);
        // Discount illuminant
        final float rD = viewingConditions.discountFactors[0] * rT;
        final float gD = viewingConditions.discountFactors[1] * gT;
        final float bD = viewingConditions.discountFactors[2] * bT;
        // Chromatic adaptation
        final float rAF = (float) Math.pow(Math.abs(rD) * viewingConditions.luminanceFactor / 100.0, 0.42);
        final float gAF = (float) Math.pow(Math.abs(gD) * viewingConditions.luminanceFactor / 100.0, 0.42);
        final float bAF = (float) Math.pow(Math.abs(bD) * viewingConditions.luminanceFactor / 100.0, 0.42);
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // redness-greenness
        final float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11;
        // yellowness-blueness
        final float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        // Two weighted sums of the adapted responses: p2 feeds lightness j below, and u sits in
        // the denominator of t.
        final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        final float atanRadians = (float) Math.atan2(b, a);
        // Folds the atan2 result into [0, 360); for example, -30 becomes 330.
        float atanDegrees = atanRadians * 180 / (float) Math.PI;
        if (atanDegrees < 0) {
            atanDegrees += 360;
        } else if (atanDegrees >= 360) {
            atanDegrees -= 360;
        }
        final float atanOffsetDegrees = atanDegrees;
        final float atanOffsetRadians = (float) Math.PI * atanOffsetDegrees / 180.0f;
        // j = 100·(p2·backgroundFactor/achromaticWhite)^(baseExponent·surroundExponent). When
        // p2·backgroundFactor equals achromaticWhite the ratio is 1 and j is exactly 100.
        final float j = 100 * (float) Math.pow(p2 * viewingConditions.backgroundFactor / viewingConditions.achromaticWhite,
                viewingConditions.baseExponent * viewingConditions.surroundExponent);
        Math.sqrt(j / 100.0F);
        final float achromaticOffset = viewingConditions.achromaticWhite + 4.0f;
        // Hues below 20.14 degrees are shifted up a full turn before the eccentricity term
        final float t = (float) (Math.cos((atanOffsetDegrees < 20.14 ? 360.0f + atanOffsetDegrees : atanOffsetDegrees)
                * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f * 3846.1538f
                * viewingConditions.surroundFactor * viewingConditions.chromaticFactor
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        // alpha is t^0.9 times a background term that depends on backgroundRatio. Chroma below
        // multiplies it by sqrt(j/100), so j = 25 halves it.
        final float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(
                1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73);

        // CAM16 chroma
        final float chromaJ = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * viewingConditions.surroundExponent / achromaticOffset);
        // UCS lightness J' = 1.7J/(1 + 0.007J). At J = 100 this is 170/1.7 = 100, so both scales
        // meet at the top.
        final float J_p = (1.7f * j) / (1.0f + 0.007f * j);
        // Chroma scaled by luminanceFactorRoot is compressed logarithmically; zero chroma gives
        // ln(1) = 0 colorfulness.
        final float cam16UcsMColorfulness =
                (float) Math.log(viewingConditions.luminanceFactorRoot * chromaJ * 0.0228f + 1.0f) * 43.85965f;

        // Polar to Cartesian along the hue in radians. Hue 0 puts all colorfulness into greenRed;
        // hue 90 puts it all into blueYellow.
        final float jstar_a_p =
                cam16UcsMColorfulness * (float) Math.cos(atanOffsetRadians);
        final float jstar_b_p =
                cam16UcsMColorfulness * (float) Math.sin(atanOffsetRadians);
        return new CamColor(
                atanOffsetDegrees, chromaJ, j, J_p, jstar_a_p, jstar_b_p);
    }

    /**
     * Builds a value from lightness j, chroma and hue h in degrees under DEFAULT, computing only
     * the UCS fields. h is not wrapped into [0, 360).
     */
    public static CamColor fromJch(float j, float chroma, float h) {
        ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        float surroundExponent = viewingConditions.surroundExponent;
        double lightnessRatio = j / 100.0;
        Math.sqrt(lightnessRatio);
        float achromaticOffset = viewingConditions.achromaticWhite + 4.0f;
        float scaledChroma = viewingConditions.luminanceFactorRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundExponent / achromaticOffset);
        // Uses the same logarithmic colorfulness as fromArgb, so values from either factory share
        // one UCS scale.
        float cam16UcsMColorfulness = (float) Math.log(scaledChroma * 0.0228 + 1.0) * 43.85965f;

        double hRad = (float) Math.PI * h / 180.0f;
        float jstar_a_p = cam16UcsMColorfulness * (float) Math.cos(hRad);
        float jstar_b_p = cam16UcsMColorfulness * (float) Math.sin(hRad);

        // The fourth argument repeats fromArgb's J' formula, 1.7J/(1 + 0.007J).
        return new CamColor(h, chroma, j, 1.7f * j / (0.007f * j + 1.0f), jstar_a_p, jstar_b_p);
    }

    /**
     * @param viewingConditions Information about the environment where the color was
     *   observed.
     * @return ARGB representation of color
     */
    public final int toArgb(ViewingEnvironment viewingConditions) {
        // Inverse path: recover alpha from chroma and lightness, rebuild the opponent values a and
        // b, undo adaptation and discount, then undo the matrices.
        final float lstar_to_y_y100_p = this.lightness;
        final float cam16Chroma = this.chroma;
        float y_y100_lstar = 0;
        // The guard avoids dividing by sqrt(0). Zero chroma or lightness leaves alpha at 0, which
        // makes gamma, a and b zero, so the result is achromatic.
        if ((cam16Chroma != 0.0) && (lstar_to_y_y100_p != 0.0)) {
            y_y100_lstar = cam16Chroma / (float) Math.sqrt(lstar_to_y_y100_p / 100.0);
        }
        // Undoes fromArgb's alpha step: divides out the background term, then raises the result to
        // 1/0.9.
        final float alpha =
                (float) Math.pow(y_y100_lstar / Math.pow(
                        1.64 - Math.pow(0.290, viewingConditions.backgroundRatio), 0.73), 1.0 / 0.9);
        final float epPrime = hue;
        final float hRad = epPrime * (float) Math.PI / 180.0f;
        final float et = (float) (Math.cos(hRad + 2.0) + 3.8) * (1 / 4.0f);
        // Rebuilds the achromatic response by inverting the j exponent and scaling by
        // achromaticWhite. p2 then divides out the backgroundFactor that fromArgb multiplied in.
        final float cam16Brightness =
                (float) Math.pow((lstar_to_y_y100_p / 100.0), 1.0 / viewingConditions.surroundExponent /
                        viewingConditions.baseExponent) * viewingConditions.achromaticWhite;

        final float p1 =
                et * 3846.1538f * viewingConditions.surroundFactor * viewingConditions.chromaticFactor;
        final float p2 = (cam16Brightness) / viewingConditions.backgroundFactor;

        final float hSin = (float) Math.sin(hRad);
        final float hCos = (float) Math.cos(hRad);

        // gamma is the length of (a, b), solved from alpha, p1 and p2; a and b are its projections
        // onto the hue direction.
        final float gamma =
                23 * (p2 + 0.305f) * alpha / (23 * p1 + 11 * alpha * hCos + 108 * alpha * hSin);

        final float a = gamma * hCos;
        final float b = gamma * hSin;

        // A fixed linear combination turns p2, a and b back into the three adapted responses.
        final float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        final float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        final float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // Inverts 400·f/(f+27.13). If |rA| exceeds 400 the denominator turns negative, and max
        // clamps the base to 0 before the non-integer power, so it never feeds pow a negative
        // base.
        float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        final float rC = Math.signum(rA) * (100.0f / viewingConditions.luminanceFactor) *
                (float) Math.pow(rCBase, (1.0 / 0.42));
        float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        final float gC = Math.signum(gA) * (100.0f / viewingConditions.luminanceFactor) *
                (float) Math.pow(gCBase, (1.0 / 0.42));
        float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        final float bC = Math.signum(bA) * (100.0f / viewingConditions.luminanceFactor) *
                (float) Math.pow(bCBase, (1.0 / 0.42));
        // Removes the illuminant discount; the CAM_RGB_TO_XYZ rows then map the responses back to
        // XYZ.
        final float rF = rC / viewingConditions.discountFactors[0];
        final float gF = gC / viewingConditions.discountFactors[1];
        final float bF = bC / viewingConditions.discountFactors[2];

        final float x = (rF * Buffers.CAM_RGB_TO_XYZ[0][0]) + (gF * Buffers.CAM_RGB_TO_XYZ[0][1]) + (bF * Buffers.CAM_RGB_TO_XYZ[0][2]);
        final float y = (rF * Buffers.CAM_RGB_TO_XYZ[1][0]) + (gF * Buffers.CAM_RGB_TO_XYZ[1][1]) + (bF * Buffers.CAM_RGB_TO_XYZ[1][2]);
        final float z = (rF * Buffers.CAM_RGB_TO_XYZ[2][0]) + (gF * Buffers.CAM_RGB_TO_XYZ[2][1]) + (bF * Buffers.CAM_RGB_TO_XYZ[2][2]);

        return ColorSpaces.argbFromXyz(x, y, z);
    }
}
