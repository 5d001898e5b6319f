/*
 * One holder type used three ways, depending on which method is called: a lazily built disk cache,
 * a connectivity state with queued pickers, or a value fetched once from another ValueProvider.
 * value and source are shared by all three and change meaning with the use, so one instance must
 * stick to a single use. getDiskCache and getValue use double-checked locking on this, with value
 * declared volatile so a published value is seen by other threads.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class LazySingleton implements ValueProvider {

    public volatile Object value;

    public Object source;

    /**
     * On first call builds a cache in image_manager_disk_cache under the context's cache
     * directory, sized by registry.diskCacheBytes; if there is no cache directory or the folder
     * cannot be created, ConfigProvider(12, false) is used instead.
     */
    public DiskCache getDiskCache() {
        if (((DiskCache) this.value) == null) {
            synchronized (this) {
                if (((DiskCache) this.value) == null) {
                    Registry registry = (Registry) this.source;
                    File cacheDirectory = ((Context) ((TaggedValue) registry.contextSource).value).getCacheDir();
                    File diskCacheDir = null;
                    if (cacheDirectory != null) {
                        diskCacheDir = new File(cacheDirectory, "image_manager_disk_cache");
                    }
                    if (diskCacheDir != null && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
                        this.value = new PlaybackLogger(diskCacheDir, registry.diskCacheBytes);
                    }
                }
                if (((DiskCache) this.value) == null) {
                    this.value = new ConfigProvider(12, false);
                }
            }
        }
        return (DiskCache) this.value;
    }

    public void setState(ConnectivityState newState) {
        CoreHelpers.requireNonNullNamed(newState, "newState");
        // A repeated state is ignored, and once SHUTDOWN is stored no later state replaces it.
        if (((ConnectivityState) this.value) != newState) {
            if (((ConnectivityState) this.value) != ConnectivityState.SHUTDOWN) {
                this.value = newState;
                if (!((ArrayList) this.source).isEmpty()) {
                    // The queued list is swapped for a new empty one before notifying, so each
                    // queued entry triggers notifyListener once and entries added later wait for
                    // the next change.
                    ArrayList pickers = (ArrayList) this.source;
                    this.source = new ArrayList();

                    Iterator it = pickers.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                        StateListeners.notifyListener();
                    }
                }
            }
        }
    }

    @Override
    public Object getValue() {
        // Fetches from the source provider once; value is stored only after the non-null check
        // passes.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object obj = ((ValueProvider) this.source).getValue();
                    ChannelHolder.checkNotNull(obj, "Argument must not be null");
                    this.value = obj;
                }
            }
        }
        return this.value;
    }

    /** The value, built by the provider on first use. */
    public Object get() {
        return getValue();
    }

    public LazySingleton() {
    }

    public LazySingleton(Object provider) {
        this.source = provider;
    }
}
