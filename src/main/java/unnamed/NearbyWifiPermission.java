package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * NEARBY_WIFI_DEVICES, which Wi-Fi Direct discovery needs from API 33; below that the legacy
 * location permission of PermissionDefaults stands in for it.
 */
public final class NearbyWifiPermission extends SdkPermission {
    public static final Parcelable.Creator<NearbyWifiPermission> CREATOR = new Parcelable.Creator<NearbyWifiPermission>() {
        @Override
        public NearbyWifiPermission createFromParcel(Parcel in) {
            return new NearbyWifiPermission();
        }

        @Override
        public NearbyWifiPermission[] newArray(int size) {
            return new NearbyWifiPermission[size];
        }
    };

    public NearbyWifiPermission() {
        super("android.permission.NEARBY_WIFI_DEVICES", 33);
    }

    @Override
    public List<AppPermission> fallbackPermissions() {
        return Collections.singletonList(PermissionDefaults.legacyPermission());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
