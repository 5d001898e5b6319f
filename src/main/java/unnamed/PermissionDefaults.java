package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared permission instance per manifest name, and the legacy (pre-API 33) location
 * permission that Wi-Fi Direct discovery needs.
 */
public final class PermissionDefaults {
    public static final Map cache = new ConcurrentHashMap();

    public static AppPermission legacyPermission() {
        String name = "android.permission.ACCESS_FINE_LOCATION";
        Object cached = cache.get(name);
        if (cached == null) {
            cached = new SdkPermission(name, 1);
            cache.put(name, cached);
        }
        return (AppPermission) cached;
    }
}
