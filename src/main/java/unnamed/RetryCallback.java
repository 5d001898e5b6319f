package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/**
 * The network callback of a ConnectivityMonitor (kind 3): when the default network comes or goes
 * it stores the new state on the main thread and, if it changed, tells the monitor's listener.
 */
public final class RetryCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final ConnectivityMonitor monitor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RetryCallback(int kind, ConnectivityMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        post(true);
    }

    @Override
    public void onLost(Network network) {
        post(false);
    }

    private void post(boolean up) {
        mainHandler.post(() -> {
            boolean was = monitor.connected;
            monitor.connected = up;
            if (was != up) {
                monitor.listener.dispatchChanged(up);
            }
        });
    }
}
