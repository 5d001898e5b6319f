package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Opens one asset of the app's package; subclasses say how (open) and close what they opened.
 * flags is 0 from every subclass.
 */
public abstract class AssetLoaderBase implements UriDataFetcher {
    public final int flags;
    public final String path;
    public final AssetManager assets;
    public Object data;

    public AssetLoaderBase(int flags, String path, AssetManager assets) {
        this.flags = flags;
        this.path = path;
        this.assets = assets;
    }

    public abstract Object open(AssetManager assetManager, String path) throws IOException;

    public abstract void close(Object data) throws IOException;

    @Override
    public Object loadData() throws IOException {
        data = open(assets, path);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                // Nothing more to do with an asset that won't close.
            }
            data = null;
        }
    }
}
