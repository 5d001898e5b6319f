package unnamed;

/** Whether a decoder was kept across a format change (result 0 no, 1-3 reused in some way) and why not. */
public final class DecoderReuseInfo {
    public final String decoderName;
    public final Format oldFormat;
    public final Format newFormat;
    public final int result;

    public DecoderReuseInfo(String decoderName, Format oldFormat, Format newFormat, int result) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
    }
}
