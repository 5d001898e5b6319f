package unnamed;

/**
 * The source of one media file read from its start (media3's ProgressiveMediaSource): its data
 * from dataSources, its extractors from extractors, format the file's one track when known ahead
 * (a side-loaded subtitle), else null. Its timeline is known at once: one window of unknown
 * duration, not seekable.
 */
public final class ProgressiveSampleSource extends BaseSource {
    public final PlaybackItem item;
    public final DataSourceProvider dataSources;
    public final Extractor2 extractors;
    public final DrmManager drmManager;
    public final DefaultPolicy loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;
    public final Format format;

    public ProgressiveSampleSource(PlaybackItem item, DataSourceProvider dataSources, Extractor2 extractors,
            DrmManager drmManager, DefaultPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes, Format format) {
        this.item = item;
        this.dataSources = dataSources;
        this.extractors = extractors;
        this.drmManager = drmManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.format = format;
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        long unset = EnginePlayer.TIME_UNSET;
        refreshSourceInfo(new SingleWindowTimeline(unset, unset, unset, unset, 0, 0, false, false, false, null, item, null));
    }

    @Override
    public void release() {
        // The timeline is given at once, so no error can hold it back.
    }

    @Override
    public void releaseAll() {
    }
}
