package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a uri through the content resolver as an InputStream. DEFAULT is the kind that reads the
 * uri's own data.
 */
public final class StreamUriFetcher implements UriDataFetcher {
    public static final int DEFAULT = 1;
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;
    public InputStream stream;

    public StreamUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public Object loadData() throws IOException {
        InputStream opened = resolver.openInputStream(uri);
        if (opened == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        stream = opened;
        return opened;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Nothing more to do with a stream that won't close.
        }
        stream = null;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
