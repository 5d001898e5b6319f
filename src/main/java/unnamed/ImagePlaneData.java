/*
 * Value that bundles a sample byte array with an optional crop and the plane width and height.
 */
package unnamed;

import java.util.Arrays;

public final class ImagePlaneData {
    public final CropRect crop;
    public final int planeWidth;
    public final byte[] sample;
    public final int planeHeight;

    public ImagePlaneData(byte[] bArr, CropRect cropRect, int i, int i2) {
        this.sample = bArr;
        this.crop = cropRect;
        this.planeWidth = i;
        this.planeHeight = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePlaneData)) {
            return false;
        }
        ImagePlaneData imagePlaneData = (ImagePlaneData) obj;
        // Array equals compares references, so two instances are equal only when they share the
        // same sample array and the other fields match.
        return this.sample.equals(imagePlaneData.sample) && Intrinsics.areEqual(this.crop, imagePlaneData.crop) && this.planeWidth == imagePlaneData.planeWidth && this.planeHeight == imagePlaneData.planeHeight;
    }

    public final int hashCode() {
        // Combines the content hash of sample, the crop (0 when null), the width and the height,
        // using a multiplier of 31 at each step.
        int hashCode = Arrays.hashCode(this.sample) * 31;
        CropRect cropRect = this.crop;
        return ((hashCode + (cropRect == null ? 0 : cropRect.hashCode())) * 31 + this.planeWidth) * 31 + this.planeHeight;
    }

    public final String toString() {
        // Arrays.toString prints every byte of sample, so the text grows with the array.
        return "SupImage(sample=" + Arrays.toString(this.sample) + ", crop=" + this.crop + ", planeWidth=" + this.planeWidth + ", planeHeight=" + this.planeHeight + ")";
    }
}
