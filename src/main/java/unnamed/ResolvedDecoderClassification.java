/*
 * Value pair of a decoder classification and an optional framework codec descriptor. Its equals,
 * hashCode and toString are derived from both fields.
 */
package unnamed;

public final class ResolvedDecoderClassification {
    public final DecoderClassification classification;
    public final FrameworkCodecDescriptor framework;

    public ResolvedDecoderClassification(DecoderClassification classification, FrameworkCodecDescriptor framework) {
        this.classification = classification;
        this.framework = framework;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedDecoderClassification)) {
            return false;
        }
        ResolvedDecoderClassification resolvedDecoderClassification = (ResolvedDecoderClassification) obj;
        // classification is dereferenced directly, so a null classification throws here, while
        // framework may be null on either side.
        return this.classification.equals(resolvedDecoderClassification.classification) && Intrinsics.areEqual(this.framework, resolvedDecoderClassification.framework);
    }

    public final int hashCode() {
        // Standard 31-multiplier combination, in which a null framework contributes 0.
        int hashCode = this.classification.hashCode() * 31;
        FrameworkCodecDescriptor frameworkCodecDescriptor = this.framework;
        return hashCode + (frameworkCodecDescriptor == null ? 0 : frameworkCodecDescriptor.hashCode());
    }

    public final String toString() {
        return "ResolvedDecoderClassification(classification=" + this.classification + ", framework=" + this.framework + ")";
    }
}
