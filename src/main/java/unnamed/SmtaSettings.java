/*
 * Metadata entry carrying a capture frame rate and a temporal layer count. It supplies no format
 * or payload and writes nothing to a MetadataBuilder. Equality and hashing cover both fields.
 */
package unnamed;

public final class SmtaSettings implements SampleMetadata {
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public SmtaSettings(float captureFrameRate, int temporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SmtaSettings.class != obj.getClass()) {
            return false;
        }
        SmtaSettings smtaSettings = (SmtaSettings) obj;
        return this.captureFrameRate == smtaSettings.captureFrameRate && this.temporalLayerCount == smtaSettings.temporalLayerCount;
    }

    @Override
    public final Format getFormat() {
        return null;
    }

    @Override
    public final byte[] getPayload() {
        return null;
    }

    public final int hashCode() {
        // 527 is 17 * 31, the seed folded into the first step, and the float enters the hash
        // through its bit pattern.
        return ((Float.floatToIntBits(this.captureFrameRate) + 527) * 31) + this.temporalLayerCount;
    }

    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }

    @Override
    public final void writeTo(MetadataBuilder builder) {
    }
}
