package unnamed;

/**
 * What a model loader gives for one model: the cache key of the data and the fetcher that opens
 * it.
 */
public final class LoadData {
    public final Key sourceKey;
    public final UriDataFetcher fetcher;

    public LoadData(Key sourceKey, UriDataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
