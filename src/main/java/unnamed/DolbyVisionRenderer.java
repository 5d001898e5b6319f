package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The video renderer that plays Dolby Vision streams on the device's Dolby Vision decoder when
 * shouldProbe (a format predicate) says so; other streams go to the renderers after it.
 */
public final class DolbyVisionRenderer extends MediaRenderer {
    public final Context context;
    public final CodecSelector selector;
    public final Handler eventHandler;
    public final PlayerHolder eventListener;
    public final Transform shouldProbe;

    public DolbyVisionRenderer(Context context, CodecSelector selector, Handler eventHandler, PlayerHolder eventListener,
            Transform shouldProbe) {
        this.context = context;
        this.selector = selector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.shouldProbe = shouldProbe;
    }
}
