package unnamed;

/** The regular video renderer on the device's decoders (media3's MediaCodecVideoRenderer). */
public final class CodecVideoRenderer extends MediaRenderer {
    public final VideoRendererBuilder settings;

    public CodecVideoRenderer(VideoRendererBuilder settings) {
        this.settings = settings;
    }
}
