package unnamed;

import android.view.View;

import com.lorrevex.app.activity.MovieLaunchActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The launch screen's buttons, by kind: 0 Retry starts the launch again, 1 Exit stops the launch
 * work and leaves the app (AppExitHelper), 2 uploads a diagnostic log (LogUploadResultHandler2.uploadLog) off the
 * main thread and shows the outcome; the button stays disabled meanwhile.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MovieLaunchActivity activity;
    public final int kind;

    public ButtonClickListener(MovieLaunchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MovieLaunchActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.beginLaunch();
                return;
            case 1:
                AppExitHelper.exit(activity, () -> {
                    activity.mainHandler.removeCallbacks(activity.timeoutTask);
                    activity.backgroundExecutor.shutdownNow();
                    return Unit2.INSTANCE;
                });
                return;
            case 2:
                activity.uploadButton.setEnabled(false);
                activity.pendingTask = BuildersKt.launch(activity.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    UploadDebugResult result = LogUploadResultHandler2.uploadLog(activity.launchHelper);
                    activity.mainHandler.post(() -> {
                        activity.uploadButton.setEnabled(true);
                        // A result that arrives after the screen closed is dropped.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.launchHelper.showUploadResult(result);
                        }
                    });
                    return Unit2.INSTANCE;
                });
                return;
            default:
                throw new IllegalStateException("unknown button kind " + kind);
        }
    }
}
