package unnamed;

import android.os.Parcelable;

import java.util.List;

/**
 * A runtime permission the app asks for (WifiDirectReceiver). Every implementation is a
 * SdkPermission and declares its own public static final CREATOR, which debuggable builds check.
 */
public interface AppPermission extends Parcelable {
    /** The API level from which the permission exists. */
    int minSdkVersion();

    /** The permissions asked for instead below minSdkVersion, or null. */
    List<AppPermission> fallbackPermissions();
}
