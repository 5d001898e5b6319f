package unnamed;

/**
 * Makes the media sources of media items: a progressive source reading the item's URI with data
 * sources from dataSources and extractors from extractors; supportProvider gives the subtitle
 * parsers for side-loaded subtitle files.
 */
public final class ExtractorFactory {
    public final DataSourceProvider dataSources;
    public final Extractor2 extractors;
    public final FormatSupportProvider supportProvider;

    public ExtractorFactory(DataSourceProvider dataSources, Extractor2 extractors, FormatSupportProvider supportProvider) {
        this.dataSources = dataSources;
        this.extractors = extractors;
        this.supportProvider = supportProvider;
    }

    public BaseSource createMediaSource(PlaybackItem item) {
        return new ProgressiveSampleSource(item, dataSources, extractors, DrmManager.UNSUPPORTED, new DefaultPolicy(5), 1048576, null);
    }
}
