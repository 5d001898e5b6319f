package unnamed;

import java.io.File;

/** Writes data to a cache file; false when it could not. */
public interface Encoder {
    boolean encode(Object data, File file, LoadOptions options);
}
