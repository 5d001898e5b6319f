package unnamed;

import com.lorrevex.app.nativemovie.ActorActivity;

/** Tries again to focus the actor page's credit row once it is attached. */
public final class FocusCreditTask implements Runnable {
    public final ActorActivity activity;
    public final boolean animated;

    public FocusCreditTask(ActorActivity activity, boolean animated) {
        this.activity = activity;
        this.animated = animated;
    }

    @Override
    public void run() {
        this.activity.focusCreditRow(this.animated);
    }
}
