package unnamed;

/** One decoder and one of its types in the codec inventory: the decoder, the type, its classification and capabilities. */
public final class CodecEntry {
    public final FrameworkCodecDescriptor descriptor;
    public final String mimeType;
    public final DecoderClassification classification;
    public final CapabilitySnapshot capabilities;

    public CodecEntry(FrameworkCodecDescriptor descriptor, String mimeType, DecoderClassification classification,
            CapabilitySnapshot capabilities) {
        this.descriptor = descriptor;
        this.mimeType = mimeType;
        this.classification = classification;
        this.capabilities = capabilities;
    }
}
