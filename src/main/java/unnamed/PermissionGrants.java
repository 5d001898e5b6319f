package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/** Whether permissions are granted, and the checks around a permission request. */
public final class PermissionGrants {
    public static boolean isGranted(Context context, List<AppPermission> permissions) {
        for (AppPermission permission : permissions) {
            if (!((SdkPermission) permission).isGranted(context)) {
                return false;
            }
        }
        return true;
    }

    /** No activity to ask through, or it is going away. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Whether list holds a permission of the same name. */
    public static boolean containsPermission(List<AppPermission> list, AppPermission permission) {
        String name = ((SdkPermission) permission).getPermissionName();
        for (AppPermission item : list) {
            if (((SdkPermission) item).getPermissionName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
