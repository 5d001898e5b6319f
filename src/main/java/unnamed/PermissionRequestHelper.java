/*
 * Requests runtime permissions and finishes once the matching result comes back. On API 23 and
 * later, the permission names are collected into an array and requested with the given request
 * code, and the list is passed to PermissionTracker. Below 23, a TaskRunnable is posted to the
 * main handler instead. onRequestResult ignores codes that differ from the fragment's stored
 * request_code, and removes a matching code from UniqueIdGenerator.usedIds before finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;

import java.util.ArrayList;

public final class PermissionRequestHelper extends PermissionRequestBase {
    public PermissionRequestHelper(final RequestHolder holder) {
        super(holder);
    }

    @Override
    public final void onRequestResult(final int requestCode) {
        final BaseBundle arguments = fragment.getArguments();
        // Missing arguments count as request code 0.
        if(requestCode != (arguments == null ? 0 : arguments.getInt("request_code"))) {
            return;
        }

        synchronized (UniqueIdGenerator.class) {
            UniqueIdGenerator.usedIds.remove(Integer.valueOf(requestCode));
        }

        finish();
    }

    @Override
    public final void requestPermissions(final Activity activity, final ArrayList list, final int requestCode) {
        if(Build.VERSION.SDK_INT >= 23) {
            final String[] permissions;
            // An empty list still issues a request, with an empty array.
            if(list.isEmpty()) {
                permissions = new String[0];
            } else {
                permissions = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    permissions[i] = ((SdkPermission) list.get(i)).getPermissionName();
                }
            }
            requestPermissionsInternal(permissions, requestCode);
            PermissionTracker.track(list);
        } else {
            // Posted at the current uptime, so it runs as soon as the main looper reaches it.
            // this.token lets it be removed by token.
            MainThread.mainHandler.postAtTime(new TaskRunnable(10, this), this.token, SystemClock.uptimeMillis());
        }
    }
}
