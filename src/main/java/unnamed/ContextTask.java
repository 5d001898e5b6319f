package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work the core's callbacks start on their own thread, by kind: 2 follows a logout the box made
 * (VpnCoreImpl.boxLogoutCallback, once per process, logoutStarted): the runtime watch stops and the
 * login screen opens.
 */
public final class ContextTask implements Runnable {
    public static final AtomicBoolean logoutStarted = new AtomicBoolean(false);

    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ProxyRuntimeController.runOnMainThread(() -> {
                    ProxyRuntimeController.redirectToLogin();
                    return Unit2.INSTANCE;
                });
                return;
            default:
                throw new IllegalStateException("unknown context task " + kind);
        }
    }
}
