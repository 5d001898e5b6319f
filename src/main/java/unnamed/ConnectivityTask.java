package unnamed;

import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Runs on the monitor's serial executor. Kind 0 registers the monitor's network callback (after
 * reading the current state), kind 1 unregisters it; failures are logged and leave the monitor
 * off.
 */
public final class ConnectivityTask implements Runnable {
    public final ConnectivityMonitor monitor;
    public final int kind;

    public ConnectivityTask(ConnectivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) monitor.connectivityManagerProvider.get();
        try {
            if (kind == 0) {
                monitor.connected = monitor.isConnected();
                manager.registerDefaultNetworkCallback(monitor.retryHandler);
                monitor.monitoring = true;
            } else if (monitor.monitoring) {
                monitor.monitoring = false;
                manager.unregisterNetworkCallback(monitor.retryHandler);
            }
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to change the network callback", e);
            }
        }
    }
}
