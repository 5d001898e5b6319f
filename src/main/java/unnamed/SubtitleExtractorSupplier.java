package unnamed;

/**
 * The extractor of a side-loaded subtitle file of format: parsed whole into cue samples by the
 * factory's parser when supported, else read as a text track of unknown format.
 */
public final class SubtitleExtractorSupplier implements Task {
    public final boolean supported;
    public final SubtitleMediaSourceFactory factory;
    public final Format format;

    public SubtitleExtractorSupplier(boolean supported, SubtitleMediaSourceFactory factory, Format format) {
        this.supported = supported;
        this.factory = factory;
        this.format = format;
    }

    @Override
    public Object invoke() {
        return new SampleSource[] {
                supported ? new ExtractorWrapper(factory.formatSupport.getDecoderSupport(format)) : new ExtractorAdapter(format, 0)
        };
    }
}
