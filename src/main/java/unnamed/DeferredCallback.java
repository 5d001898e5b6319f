/*
 * Runs one of three actions picked by taskType, reusing position and attempt as arguments. Type 0
 * forwards both to a SmoothScrollView's scrollHelper. Type 1 tries to focus an item of a
 * RecyclerView and otherwise schedules another try through GridSizing.retryFocus. Any other type
 * rebuilds a Session player's Format with new track indices and reloads it. target must be of the
 * type taskType expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 public final class DeferredCallback implements Runnable {
    public final int taskType;
    public final Object target;
    public final int position;
    public final int attempt;
 
    public DeferredCallback(Object target, int position, int attempt, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.position = position;
        this.attempt = attempt;
    }
 
       @Override
       public final void run() {
        switch (taskType) {
            case 0:
                final MovieActivityCallback callback = ((SmoothScrollView) target).scrollHelper;
                if (callback != null) callback.invoke(position, attempt);
                break;
            case 1:
                RecyclerView list = ((RecyclerView) target);
                ViewHolderBase holder = list.H(position);
                if (holder != null) {
                    View itemView = holder.itemView;
                    // A null holder, a null itemView or a refused requestFocus all fall through to
                    // the retry below.
                    if (itemView != null && itemView.requestFocus()) {
                        // Focus acquired
                        break;
                    }
                }
                // Not focused yet: try again, up to six attempts.
                if (attempt < 6) GridSizing.retryFocus(list, position, attempt + 1);
                break;
            default:
                Session player = ((Session) ((TypedDelegate) target).delegate);
                PlayerHolder state = player.playerHolder;
                Format format = state.format;
                PlaybackConfig config = format.buildUpon();
                // In this branch position and attempt are the video and audio track numbers.
                config.videoTrack = position;
                config.audioTrack = attempt;
                state.format=new Format(config);
                state.reload();
                break;
        }
    }
}
