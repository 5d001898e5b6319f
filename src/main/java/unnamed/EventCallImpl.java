package unnamed;

import android.content.Context;

/**
 * The app side of the core's event calls: the context the core's callbacks (VpnCoreImpl) act in.
 * HportalBoxManager.init sets instance before the core starts.
 */
public final class EventCallImpl {
    public static EventCallImpl instance;

    public final Context context;

    public EventCallImpl(Context context) {
        this.context = context;
    }
}
