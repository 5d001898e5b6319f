package unnamed;

public interface FormatSupportProvider {
    /**
     * Shared default instance. As an interface field it is implicitly static and final.
     */
    DefaultFormatSupport DEFAULT = new DefaultFormatSupport();

    int getFormatSupportLevel(TrackFormat format);

    boolean isFormatSupported(TrackFormat format);

    Transcoder getDecoderSupport(TrackFormat format);
}
