package unnamed;

import java.io.IOException;

/**
 * One load run by a loader: how many times it may fail before its error is reported, its last
 * error and how many times it failed in a row.
 */
public final class LoadTask {
    public final int minRetryCount;
    public IOException currentError;
    public int errorCount;

    public LoadTask(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }
}
