package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity-change receiver of a network type watcher (kind 2, b the NetworkTypeObserver to keep current):
 * each broadcast reads the network type again (DispatchRunnable3 kind 16).
 */
public final class NetworkTypeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object b;

    public NetworkTypeReceiver(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new DispatchRunnable3(this, 16, context).run();
    }
}
