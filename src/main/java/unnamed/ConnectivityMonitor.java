/*
 * Reports whether the device currently has a connected active network, and starts or stops
 * monitoring by posting a ConnectivityTask to the process-wide serial AsyncTask executor. Because
 * that executor runs one task at a time in submission order, a register followed by an unregister
 * is handled in that same order. isConnected gets the ConnectivityManager lazily from the provider
 * on each call and treats any runtime failure as connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Checks network connectivity; registering and unregistering are posted to a serial executor.
 */
public final class ConnectivityMonitor implements NetworkMonitor {
    private static final String TAG = "ConnectivityMonitor";
    public static final Executor EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
    public final Context appContext;
    public final RetryCallback retryHandler;
    public final LazySingleton connectivityManagerProvider;
    public final ListenerBroadcaster listener;

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile boolean monitoring;
    public volatile boolean connected;

    public ConnectivityMonitor(
            Context context, LazySingleton connectivityManagerProvider, ListenerBroadcaster listener) {
        // Only the application context is kept.
        this.appContext = context.getApplicationContext();
        this.retryHandler = new RetryCallback(3, this);
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.listener = listener;
    }

    @Override
    public boolean register() {
        // Code 0 marks a register request and code 1 an unregister request; the task itself runs
        // later on the executor thread.
        ConnectivityTask task = new ConnectivityTask(this, 0);
        EXECUTOR.execute(task);
        // Returns as soon as the task is queued, so true does not mean registration has already
        // happened.
        return true;
    }

    @Override
    public void unregister() {
        ConnectivityTask task = new ConnectivityTask(this, 1);
        EXECUTOR.execute(task);
    }

    /**
     * Determines if we think we are connected to network or not.
     */
    public boolean isConnected() {
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) connectivityManagerProvider.get()).getActiveNetworkInfo();
        } catch (RuntimeException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to determine connectivity status when connectivity changed", e);
            }
            // Default to true;
            return true;
        }
        // A null NetworkInfo means there is no active network, which yields false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
