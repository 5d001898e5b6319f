/*
 * On construction, registers an IpcEventReceiver, built with this registry, on the Application
 * held by ActivityTracker for one broadcast action. It also sets up a handler map and a
 * DefaultHelper built with argument 7, and records the registration in initialized.
 */
package unnamed;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;

public final class IpcReceiverRegistry {
    public final DefaultHelper eventQueue;
    public final HashMap handlers;
    public boolean initialized;

    /**
     * Registers an IpcEventReceiver on the application context for the IPC action, once per instance.
     */
    public IpcReceiverRegistry() {
        initialized = false;
        handlers = new HashMap();
        new HashMap();
        eventQueue = new DefaultHelper(7);
        final IpcEventReceiver receiver = new IpcEventReceiver(this);
        if (initialized) return;
        final Application application = ActivityTracker.application;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.ACTION_LEB_IPC");
        // The registerReceiver overload that takes a flags argument is used only from API level
        // 26; older levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            application.registerReceiver(receiver, intentFilter, 2);
        } else {
            application.registerReceiver(receiver, intentFilter);
        }
        initialized = true;
    }
}
