/*
 * Logs the answer to a Wi-Fi Direct request to start or stop peer discovery, as an info line under
 * the receiver's log tag. kind picks the wording: 0 for starting discovery, anything else for
 * stopping it.
 */
package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

/** Logs the answer of a peer discovery request. kind 0: discoverPeers, 1: stopPeerDiscovery. */
public final class DiscoveryActionListener implements WifiP2pManager.ActionListener {
    public final WifiDirectReceiver receiver;
    public final int kind;

    public DiscoveryActionListener(WifiDirectReceiver receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        MediaUtils.createWithUrl(receiver.logTag).info(kind == 0 ? "discover peers started" : "discover peers stopped");
    }

    @Override
    public void onFailure(int reason) {
        // reason is the failure code that WifiP2pManager reports, appended as a bare number.
        MediaUtils.createWithUrl(receiver.logTag).info((kind == 0 ? "discover peers failed, reason " : "stop discovery failed, reason ") + reason);
    }
}
