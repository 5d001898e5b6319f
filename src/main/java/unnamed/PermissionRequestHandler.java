package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for runtime permissions and reports which were granted and which denied. On the
 * main thread it takes a request code from UniqueIdGenerator, attaches a RequestHolder through the
 * requester and asks through PermissionRequestHelper; when that request finishes, every permission
 * is checked again.
 */
public final class PermissionRequestHandler {
    public void request(Activity activity, ArrayList<AppPermission> permissions, PermissionRequester requester,
            PermissionResultListener callback) {
        MainThread.mainHandler.post(() -> {
            int requestCode = UniqueIdGenerator.nextId(65535);
            RequestHolder holder = new RequestHolder();
            Bundle arguments = new Bundle();
            arguments.putInt("request_code", requestCode);
            holder.setArguments(arguments);
            PermissionRequestHelper request = new PermissionRequestHelper(holder);
            request.onFinish = () -> {
                ArrayList<AppPermission> denied = new ArrayList<>();
                for (AppPermission permission : permissions) {
                    if (!((SdkPermission) permission).isGranted(activity)) {
                        denied.add(permission);
                    }
                }
                dispatchResult(permissions, denied, callback);
            };
            requester.start(request, permissions, requestCode);
        });
    }

    public static void dispatchResult(List<AppPermission> permissions, List<AppPermission> denied, PermissionResultListener callback) {
        ArrayList<AppPermission> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        callback.onResult(granted, denied);
    }
}
