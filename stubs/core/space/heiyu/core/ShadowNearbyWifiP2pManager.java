/*
 * Stand-in for the device's Wi-Fi Direct side (android.net.wifi.p2p.WifiP2pManager and the
 * system's p2p broadcasts), as a Robolectric shadow registered in
 * src/test/resources/robolectric.properties. It extends Robolectric's ShadowWifiP2pManager
 * (initialize, connect, removeGroup, requestConnectionInfo, ...) with the calls WifiDirectReceiver
 * also makes, which Robolectric's fails on; the nearby devices are the setting P2P_PEERS names.
 */
package space.heiyu.core;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import com.google.common.net.InetAddresses;

import java.util.ArrayList;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

/**
 * discoverPeers finds the devices P2P_PEERS names (WIFI_P2P_PEERS_CHANGED, then requestPeers lists
 * them, available); connect to one of them forms a group that device owns, at the address
 * P2P_OWNER gives (WIFI_P2P_CONNECTION_CHANGED with its WifiP2pInfo and WifiP2pGroup, and the
 * manager's connection and group info). stopPeerDiscovery and cancelConnect succeed. Listeners
 * and broadcasts run on the main looper.
 */
@Implements(WifiP2pManager.class)
public class ShadowNearbyWifiP2pManager extends ShadowWifiP2pManager {
    /** System property: the names of the nearby Wi-Fi Direct devices, comma-separated. */
    public static final String P2P_PEERS = "hentry.p2p.peers";
    /** System property: the group owner's address once connected; Android's 192.168.49.1 when unset. */
    public static final String P2P_OWNER = "hentry.p2p.owner";

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
        onMain(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)));
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
        WifiP2pDeviceList peers = new WifiP2pDeviceList(peers());
        onMain(() -> listener.onPeersAvailable(peers));
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Override
    @Implementation
    protected void connect(WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        super.connect(channel, config, listener);
        for (WifiP2pDevice peer : peers()) {
            if (peer.deviceAddress.equals(config.deviceAddress)) {
                peer.status = WifiP2pDevice.CONNECTED;
                WifiP2pInfo info = new WifiP2pInfo();
                info.groupFormed = true;
                info.groupOwnerAddress = InetAddresses.forString(System.getProperty(P2P_OWNER, "192.168.49.1"));
                WifiP2pGroup group = new WifiP2pGroup();
                group.setOwner(peer);
                setConnectionInfo(channel, info);
                setGroupInfo(channel, group);
                onMain(() -> RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                        .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info)
                        .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group)));
            }
        }
    }

    /** The devices P2P_PEERS names, available, at made-up local MAC addresses 02:00:00:00:00:01, ... */
    static ArrayList<WifiP2pDevice> peers() {
        ArrayList<WifiP2pDevice> peers = new ArrayList<>();
        for (String name : System.getProperty(P2P_PEERS, "").split(",")) {
            if (!name.isBlank()) {
                WifiP2pDevice peer = new WifiP2pDevice();
                peer.deviceName = name.trim();
                peer.deviceAddress = String.format(Locale.ROOT, "02:00:00:00:00:%02x", peers.size() + 1);
                peer.status = WifiP2pDevice.AVAILABLE;
                peers.add(peer);
            }
        }
        return peers;
    }

    static void succeed(WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            onMain(listener::onSuccess);
        }
    }

    static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
