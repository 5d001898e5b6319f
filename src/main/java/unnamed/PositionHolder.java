package unnamed;

import java.io.File;

/**
 * Log retention (MyApplication's two days): a file of the log folder is deleted once it was last
 * modified more than maxAgeMillis ago.
 */
public final class PositionHolder implements CleanupPolicy {
    public final long maxAgeMillis;

    public PositionHolder(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean shouldDelete(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxAgeMillis;
    }
}
