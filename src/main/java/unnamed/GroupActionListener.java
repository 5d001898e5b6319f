package unnamed;

import android.net.wifi.p2p.WifiP2pManager;

/** Logs the answer of a group request under the "wifi_direct" tag. kind 0: removeGroup, 1: cancelConnect. */
public final class GroupActionListener implements WifiP2pManager.ActionListener {
    public final int kind;

    public GroupActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        MediaUtils.createWithUrl("wifi_direct").info(kind == 0 ? "group removed" : "connect cancelled");
    }

    @Override
    public void onFailure(int reason) {
        MediaUtils.createWithUrl("wifi_direct").info((kind == 0 ? "remove group failed, reason " : "cancel connect failed, reason ") + reason);
    }
}
