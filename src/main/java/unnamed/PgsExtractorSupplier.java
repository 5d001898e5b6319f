package unnamed;

/**
 * The extractor of a side-loaded PGS (.sup) subtitle file of item: the whole file parsed into cue
 * samples by the PGS parser of the factory's format support.
 */
public final class PgsExtractorSupplier implements Task {
    public final Format format;
    public final SubtitleConfig subtitle;
    public final SubtitleMediaSourceFactory factory;
    public final PlaybackItem item;

    public PgsExtractorSupplier(Format format, SubtitleConfig subtitle, SubtitleMediaSourceFactory factory, PlaybackItem item) {
        this.format = format;
        this.subtitle = subtitle;
        this.factory = factory;
        this.item = item;
    }

    @Override
    public Object invoke() {
        return new SampleSource[] {new ExtractorWrapper(factory.formatSupport.getDecoderSupport(format))};
    }
}
