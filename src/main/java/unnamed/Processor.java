package unnamed;

import java.io.File;

/** Writes a decoded resource (or raw data) to a cache file; false when it could not. */
public interface Processor {
    boolean encode(Object data, File file, LoadOptions options);
}
