package unnamed;

import java.io.File;

/** Decides which files of the log folder {@link FileLogWriter} deletes when it switches files. */
public interface CleanupPolicy {
    boolean shouldDelete(File file);
}
