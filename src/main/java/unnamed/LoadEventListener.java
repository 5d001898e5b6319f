/*
 * Follows one load task through start, bytes loaded, cancellation and errors; onLoadError returns
 * a RetryDecision given the error count so far.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {

    void onLoadStarted(LoadTask loadable, long loadTaskId, long elapsedRealtimeMs);

    void onBytesLoaded(LoadTask loadable, long loadTaskId, long elapsedRealtimeMs, int bytesLoaded);

    void onLoadCanceled(LoadTask loadable, long loadTaskId, long elapsedRealtimeMs, boolean released);

    RetryDecision onLoadError(LoadTask loadable, long loadTaskId, long elapsedRealtimeMs, IOException error, int errorCount);
}
