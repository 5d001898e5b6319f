package unnamed;

import android.content.Context;

/**
 * A video graph with one input: frames go through one processor made by processorFactory and
 * are drawn in outputColor; listener hears about the output.
 */
public final class SingleInputVideoGraph {
    public final Context context;
    public final VideoFrameProcessorFactory processorFactory;
    public final EglConfigSpec outputColor;
    public final DebugViewProvider debugViewProvider;
    public final VideoGraphListener listener;

    public SingleInputVideoGraph(Context context, VideoFrameProcessorFactory processorFactory, EglConfigSpec outputColor, DebugViewProvider debugViewProvider, VideoGraphListener listener) {
        this.context = context;
        this.processorFactory = processorFactory;
        this.outputColor = outputColor;
        this.debugViewProvider = debugViewProvider;
        this.listener = listener;
    }
}
