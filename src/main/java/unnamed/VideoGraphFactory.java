package unnamed;

import android.content.Context;

/** Makes a video graph: the chain frames pass through, drawn in the given output colours. */
public interface VideoGraphFactory {
    SingleInputVideoGraph a(Context context, EglConfigSpec outputColor, DebugViewProvider debugViewProvider, VideoGraphListener listener);
}
