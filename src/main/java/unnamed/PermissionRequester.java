package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

import java.util.ArrayList;

/**
 * Puts the headless RequestHolder of one permission request into an activity's fragment manager
 * and asks through it. kind 1: the activity is a FragmentHost, 0: any other activity; both hold
 * platform fragments here.
 */
public final class PermissionRequester {
    public final Activity activity;
    public final FragmentManager fragmentManager;
    public final int kind;

    public PermissionRequester(Activity activity, FragmentManager fragmentManager, int kind) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.kind = kind;
    }

    /** Main thread only: the fragment must be attached before it can ask. */
    public void start(PermissionRequestBase request, ArrayList<AppPermission> permissions, int requestCode) {
        fragmentManager.beginTransaction().add(request.fragment, "permission_request_" + requestCode).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        request.requestPermissions(activity, permissions, requestCode);
    }
}
