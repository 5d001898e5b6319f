/*
 * Serves the one sample held by the parent SingleSampleSource: a read first hands out the format,
 * then the sample, then marks the end. state is 0 before the format is given, 1 after it, and 2 at
 * the end. The first readData or skipData also dispatches a single format event through the
 * parent's event dispatcher, guarded by formatSent.
 */
package unnamed;

import java.io.IOException;

public final class SingleSampleStream implements SampleStream {
    public final SingleSampleSource parent;

    public int state;
    public boolean formatSent;

    public SingleSampleStream(SingleSampleSource parent) {
        this.parent = parent;
    }

    public final void postInitialFormat() {
        if (this.formatSent) {
            return;
        }
        SingleSampleSource source = this.parent;
        MediaSourceEventDispatcher dispatcher = source.eventDispatcher;
        int trackType = MimeTypeUtil.trackTypeOf(source.format.sampleMimeType);
        Format format = source.format;
        // Reports the parent's format with the track type derived from its sample MIME type and a
        // start time of 0.
        dispatcher.dispatchEvent(new DeferredAction2(dispatcher, 5, new MediaLoadData(1, trackType, format, 0, null, MediaUtil.usToMs(0L), EnginePlayer.TIME_UNSET)));
        this.formatSent = true;
    }

    @Override
    public final boolean isReady() {
        return this.parent.loadingFinished;
    }

    @Override
    public final int readData(ConnectionConfig formatHolder, InputBuffer buffer, int flags) {
        postInitialFormat();
        SingleSampleSource source = this.parent;
        boolean loadingFinished = source.loadingFinished;
        // If loading finished with no data, the stream ends at once, before any format is handed
        // out.
        if (loadingFinished && source.sampleData == null) {
            this.state = 2;
        }
        int currentState = this.state;
        if (currentState == 2) {
            // At the end, every read adds buffer flag 4 and returns -4.
            buffer.addFlag(4);
            return -4;
        }
        // Flag bit 2, or a stream that has not yet given its format, fills formatHolder and
        // returns -5 without touching the buffer.
        if ((flags & 2) != 0 || currentState == 0) {
            formatHolder.format = source.format;
            this.state = 1;
            return -5;
        }
        if (!loadingFinished) {
            // Until loading finishes there is nothing to read, so -3 is returned.
            return -3;
        }
        source.sampleData.getClass();
        buffer.addFlag(1);
        buffer.timeUs = 0L;
        // When bit 4 of flags is set, the buffer's data is left untouched, so only the flags and
        // time are set.
        if ((flags & 4) == 0) {
            buffer.ensureSpace(source.sampleSize);
            buffer.data.put(source.sampleData, 0, source.sampleSize);
        }
        // With bit 1 clear, the sample is consumed; with it set, the state stays 1 and the same
        // sample can be read again.
        if ((flags & 1) == 0) {
            this.state = 2;
        }
        return -4;
    }

    @Override
    public final void maybeThrowError() {
        try {
            SingleSampleSource source = this.parent;
            // With ignoreLoadErrors set, no load error is ever raised.
            if (source.ignoreLoadErrors) {
                return;
            }
            SingleSampleSource.Loader callState = source.loader;
            IOException fatalError = (IOException) callState.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadTask task = (LoadTask) callState.currentTask;
            if (task != null) {
                int minRetryCount = task.minRetryCount;
                IOException currentError = task.currentError;
                // The task's error is raised only after more failures than minRetryCount; with
                // minRetryCount 3, the error is thrown once errorCount reaches 4.
                if (currentError != null && task.errorCount > minRetryCount) {
                    throw currentError;
                }
            }
        } catch (Throwable error) {
            // The caught IOException is rethrown unchanged even though the method declares no
            // checked exception.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final int skipData(long j) {
        postInitialFormat();
        // A non-positive amount or an ended stream skips nothing; otherwise the one sample is
        // skipped and the stream ends.
        if (j <= 0 || this.state == 2) {
            return 0;
        }
        this.state = 2;
        return 1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
