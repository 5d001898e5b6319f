package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Plays its sources side by side (media3's MergingMediaSource): the main source first, then the
 * side-loaded subtitles. Its timeline is the first source's, given once every source has one;
 * media periods are the first source's.
 */
public final class MergedSource extends MediaSourceRegistry {
    public final BaseSource[] sources;
    public final Timeline[] timelines;

    public MergedSource(BaseSource[] sources) {
        this.sources = sources;
        this.timelines = new Timeline[sources.length];
    }

    @Override
    public void prepareSourceInternal(TransferListener transferListener) {
        this.dispatcher = transferListener;
        this.handler = new Handler(Looper.myLooper());
        for (int i = 0; i < sources.length; i++) {
            addSource(i, sources[i]);
        }
    }

    @Override
    public void releaseAll() {
        super.releaseAll();
        Arrays.fill(timelines, null);
    }

    @Override
    public TimelineInfo resolveTimeline(Object id, TimelineInfo info) {
        return (Integer) id == 0 ? info : null;
    }

    @Override
    public void onSourceInfo(Object id, BaseSource child, Timeline timeline) {
        timelines[(Integer) id] = timeline;
        for (Timeline each : timelines) {
            if (each == null) {
                return;
            }
        }
        refreshSourceInfo(timelines[0]);
    }
}
