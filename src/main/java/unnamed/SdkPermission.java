package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.util.List;

/**
 * A runtime permission by its manifest name and the API level it exists from. Granted is what the
 * system says; below that level the permission counts as granted when all its fallbacks are.
 */
public class SdkPermission implements AppPermission {
    public static final Parcelable.Creator<SdkPermission> CREATOR = new Parcelable.Creator<SdkPermission>() {
        @Override
        public SdkPermission createFromParcel(Parcel in) {
            return new SdkPermission(in.readString(), in.readInt());
        }

        @Override
        public SdkPermission[] newArray(int size) {
            return new SdkPermission[size];
        }
    };

    public final String name;
    public final int minSdk;

    public SdkPermission(String name, int minSdk) {
        this.name = name;
        this.minSdk = minSdk;
    }

    public String getPermissionName() {
        return name;
    }

    @Override
    public int minSdkVersion() {
        return minSdk;
    }

    @Override
    public List<AppPermission> fallbackPermissions() {
        return null;
    }

    public boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < minSdk) {
            List<AppPermission> fallback = fallbackPermissions();
            return fallback == null || PermissionGrants.isGranted(context, fallback);
        }
        return context.checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Debug check against the app's parsed manifest: the permission must be declared, and not with
     * a maxSdkVersion below the running API level. Throws IllegalStateException otherwise.
     */
    public void checkManifest(Activity activity, List<AppPermission> requested, AndroidManifestInfo manifest,
            List<PermissionDeclaration> declared, PermissionDeclaration declaration) {
        if (declaration == null) {
            throw new IllegalStateException("Please register the \"" + name + "\" permission in AndroidManifest.xml");
        }
        if (declaration.maxSdkVersion < Build.VERSION.SDK_INT) {
            throw new IllegalStateException("The \"" + name + "\" permission is declared with maxSdkVersion "
                    + declaration.maxSdkVersion + " in AndroidManifest.xml, below the running API level " + Build.VERSION.SDK_INT);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(minSdk);
    }
}
