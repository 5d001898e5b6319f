package unnamed;

import java.io.IOException;

/**
 * A media period of one sample (a side-loaded subtitle file, say): its format, the sample's bytes
 * once loaded, whether loading finished, and the loader that loads it. Load events go to
 * eventDispatcher; with ignoreLoadErrors set a failed load is not reported to the reader.
 */
public final class SingleSampleSource {
    public final MediaSourceEventDispatcher eventDispatcher;
    public final Format format;
    public final boolean ignoreLoadErrors;
    public final Loader loader = new Loader();
    public boolean loadingFinished;
    public byte[] sampleData;
    public int sampleSize;

    public SingleSampleSource(MediaSourceEventDispatcher eventDispatcher, Format format, boolean ignoreLoadErrors) {
        this.eventDispatcher = eventDispatcher;
        this.format = format;
        this.ignoreLoadErrors = ignoreLoadErrors;
    }

    /** The loading state: the task running now and the error that ended loading, if any. */
    public static final class Loader {
        public IOException fatalError;
        public LoadTask currentTask;
    }
}
