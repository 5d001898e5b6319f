package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;

/**
 * One runtime-permission request, carried by a headless fragment (the RequestHolder, whose
 * arguments hold request_code): requestPermissions asks the system through it, the answer comes
 * back to onRequestResult, and finish drops the fragment and anything still posted for this
 * request (posts carry token). perform answers at once without asking the system, as before
 * API 23, where every permission is granted on install. onFinish, set by PermissionRequestHandler,
 * runs once the request is finished.
 */
public abstract class PermissionRequestBase {
    public final Fragment fragment;
    public final Object token = new Object();
    public Runnable onFinish;

    public PermissionRequestBase(RequestHolder holder) {
        this.fragment = holder;
        holder.request = this;
    }

    public abstract void onRequestResult(int requestCode);

    public abstract void requestPermissions(Activity activity, ArrayList list, int requestCode);

    public final void requestPermissionsInternal(String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public final void perform() {
        onRequestResult(fragment.getArguments() == null ? 0 : fragment.getArguments().getInt("request_code"));
    }

    public final void finish() {
        MainThread.mainHandler.removeCallbacksAndMessages(token);
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        onFinish.run();
    }
}
