package unnamed;

import java.io.File;

/**
 * Disk cache of image data by key: get2 gives the cached file or null, put2 writes an entry
 * through the writer unless one exists.
 */
public interface DiskCache {
    File get2(Key key);

    void put2(Key key, CacheWriter writer);
}
