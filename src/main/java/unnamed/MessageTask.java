package unnamed;

import android.app.Activity;

/**
 * Posted to BrowserTracker's handler by DispatchingCallback kind 1 (the only kind): hands a cast
 * receiver's message to ActivityLauncher.handleCommand with the resumed activity BrowserTracker
 * keeps. Without one (none resumed, or it is gone) there is no screen to act from and the message
 * is dropped.
 */
public final class MessageTask implements Runnable {
    public final String message;
    public final int kind;

    public MessageTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = BrowserTracker.activityRef.get();
        if (activity != null) {
            ActivityLauncher.handleCommand(this.message, activity);
        }
    }
}
