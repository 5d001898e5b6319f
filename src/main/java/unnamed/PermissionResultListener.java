package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Ends WifiDirectReceiver's wait for a permission answer: the flag says granted when nothing was
 * denied, and the latch is released.
 */
public final class PermissionResultListener {
    public final RouteQueryFlag flag;
    public final WifiDirectReceiver receiver;
    public final CountDownLatch latch;

    public PermissionResultListener(RouteQueryFlag flag, WifiDirectReceiver receiver, CountDownLatch latch) {
        this.flag = flag;
        this.receiver = receiver;
        this.latch = latch;
    }

    public void onResult(List<AppPermission> granted, List<AppPermission> denied) {
        flag.granted = denied.isEmpty();
        MediaUtils.createWithUrl(receiver.logTag).info("permission request granted " + granted.size() + ", denied " + denied.size());
        latch.countDown();
    }
}
