/*
 * Opens a content uri read-only through the resolver and keeps the opened descriptor in data, so
 * that cleanup, called after loadData, can close it. Mode 0 gives a ParcelFileDescriptor, and any
 * other mode gives an AssetFileDescriptor, matching getDataClass.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a uri through the content resolver for reading: mode 0 as a ParcelFileDescriptor, mode 1
 * as an AssetFileDescriptor.
 */
public final class ContentUriFetcher implements UriDataFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int mode;
    public Object data;

    public ContentUriFetcher(ContentResolver resolver, Uri uri, int mode) {
        this.resolver = resolver;
        this.uri = uri;
        this.mode = mode;
    }

    @Override
    public Object loadData() throws IOException {
        Object opened = mode == 0 ? resolver.openFileDescriptor(uri, "r") : resolver.openAssetFileDescriptor(uri, "r");
        // A null result becomes a FileNotFoundException, and data stays as it was.
        if (opened == null) {
            throw new FileNotFoundException("No data for " + uri);
        }
        data = opened;
        return opened;
    }

    @Override
    public void cleanup() {
        try {
            // With data null the instanceof checks fail, so cleanup before a load closes nothing.
            if (data instanceof ParcelFileDescriptor) {
                ((ParcelFileDescriptor) data).close();
            } else if (data instanceof AssetFileDescriptor) {
                ((AssetFileDescriptor) data).close();
            }
        } catch (IOException e) {
            // Nothing more to do with a descriptor that won't close.
        }
        // Clearing data makes a second cleanup a no-op.
        data = null;
    }

    @Override
    public Class getDataClass() {
        return mode == 0 ? ParcelFileDescriptor.class : AssetFileDescriptor.class;
    }
}
