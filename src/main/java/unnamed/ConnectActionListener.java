/*
 * Logs the outcome of one connect request under the receiver's log tag, naming the peer and its
 * device address. onSuccess only logs, because success means the request was accepted, not that a
 * connection exists. onFailure also raises the failed flag shared with the receiver.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;

/**
 * Answer of WifiP2pManager.connect for one peer: a failure sets failed, which ends the receiver's
 * connect wait at once.
 */
public final class ConnectActionListener implements WifiP2pManager.ActionListener {
    public final WifiDirectReceiver receiver;
    public final String peerName;
    public final WifiP2pConfig config;
    public final java.util.concurrent.atomic.AtomicBoolean failed;

    public ConnectActionListener(WifiDirectReceiver receiver, String peerName, WifiP2pConfig config,
            java.util.concurrent.atomic.AtomicBoolean failed) {
        this.receiver = receiver;
        this.peerName = peerName;
        this.config = config;
        this.failed = failed;
    }

    @Override
    public void onSuccess() {
        MediaUtils.createWithUrl(receiver.logTag).info("connect request sent: " + peerName + " " + config.deviceAddress);
    }

    @Override
    public void onFailure(int reason) {
        MediaUtils.createWithUrl(receiver.logTag).info("connect failed: " + peerName + " " + config.deviceAddress + ", reason " + reason);
        // Raised after logging; the receiver sees only the flag, and the reason code reaches the
        // log alone.
        failed.set(true);
    }
}
