package unnamed;

import android.view.View;

import com.lorrevex.app.activity.MovieLaunchActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The launch screen's buttons, by kind: 0 Retry starts the launch again, 1 Exit stops the launch
 * work and leaves the app (AppExitHelper), 2 uploads a diagnostic log (ActionHandler.uploadLog).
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
                activity.pendingTask = BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ActionHandler().uploadLog(activity, continuation));
                return;
            default:
                throw new IllegalStateException("unknown button kind " + kind);
        }
    }
}
