package unnamed;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.HashMap;
import java.util.Map;

/** System service names by manager class, for releases too old to look a service up by class. */
public final class ServiceNames {
    public static final Map<Class<?>, String> names = new HashMap<>();

    static {
        names.put(WifiP2pManager.class, Context.WIFI_P2P_SERVICE);
    }
}
