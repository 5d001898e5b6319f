package unnamed;

import android.net.Uri;

/**
 * Makes the data sources of one playback: each source from upstream wrapped in a
 * ContentLengthDataSource that reports the total length of uri to callback.
 */
public final class ExtensionFieldAccessor implements DataSourceProvider {
    public final DataSourceProvider upstream;
    public final Uri uri;
    public final LengthCallback callback;

    public ExtensionFieldAccessor(DataSourceProvider upstream, Uri uri, LengthCallback callback) {
        this.upstream = upstream;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public DataSource getPipeline() {
        return new ContentLengthDataSource(this.upstream.getPipeline(), this);
    }
}
