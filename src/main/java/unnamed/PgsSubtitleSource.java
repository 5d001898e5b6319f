package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The source of a side-loaded PGS subtitle: the progressive source of its file, whose timeline it
 * passes on as it is.
 */
public final class PgsSubtitleSource extends MediaSourceRegistry {
    public final ProgressiveSampleSource source;

    public PgsSubtitleSource(ProgressiveSampleSource source) {
        this.source = source;
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        this.dispatcher = transferListener;
        this.handler = new Handler(Looper.myLooper());
        addSource(0, source);
    }

    @Override
    public TimelineInfo resolveTimeline(Object id, TimelineInfo info) {
        return info;
    }

    @Override
    public void onSourceInfo(Object id, BaseSource child, Timeline timeline) {
        refreshSourceInfo(timeline);
    }
}
