package unnamed;

import android.app.Fragment;

/**
 * Headless fragment that carries one PermissionRequestBase and hands it the system's answer.
 */
public final class RequestHolder extends Fragment {
    public PermissionRequestBase request;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        request.onRequestResult(requestCode);
    }
}
