// Stand-in for androidx.media3.effect.SingleInputVideoGraph.Factory, which the app builds by
// reflection (ReflectiveVideoGraphFactory): makes one-input video graphs whose frames go through
// processors from the given factory.
package androidx.media3.effect;

import android.content.Context;

import unnamed.EglConfigSpec;
import unnamed.DebugViewProvider;
import unnamed.VideoGraphFactory;
import unnamed.SingleInputVideoGraph;
import unnamed.VideoGraphListener;
import unnamed.VideoFrameProcessorFactory;

public final class SingleInputVideoGraph$Factory implements VideoGraphFactory {
    private final VideoFrameProcessorFactory processorFactory;

    public SingleInputVideoGraph$Factory(VideoFrameProcessorFactory processorFactory) {
        this.processorFactory = processorFactory;
    }

    @Override
    public SingleInputVideoGraph a(Context context, EglConfigSpec outputColor, DebugViewProvider debugViewProvider, VideoGraphListener listener) {
        return new SingleInputVideoGraph(context, processorFactory, outputColor, debugViewProvider, listener);
    }
}
