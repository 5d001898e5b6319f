package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * Remembers, for this process, which permissions were asked for, so a denial can be told apart
 * from a permission never requested.
 */
public final class PermissionTracker {
    public static final HashSet requested = new HashSet();

    public static synchronized void track(List permissions) {
        for (Object permission : permissions) {
            requested.add(((SdkPermission) permission).getPermissionName());
        }
    }
}
