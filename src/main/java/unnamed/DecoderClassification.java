package unnamed;

/** Whether a decoder works in hardware or software, how sure that is, and why (for example "ffmpeg-extension"). */
public final class DecoderClassification {
    public final CodecSupportLevel level;
    public final DecoderConfidence confidence;
    public final String reason;

    public DecoderClassification(CodecSupportLevel level, DecoderConfidence confidence, String reason) {
        this.level = level;
        this.confidence = confidence;
        this.reason = reason;
    }
}
