package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A timer of a ForwardingTouchListener, by kind: 0 (after the tap timeout) keeps the host's parent
 * from taking the gesture; 1 (a press held longer) starts forwarding: the host's own touch handling
 * is cancelled and later events go to the popup's list.
 */
public final class DelayedPressRunnable implements Runnable {
    public final ForwardingTouchListener listener;
    public final int kind;

    public DelayedPressRunnable(ForwardingTouchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        View host = listener.hostView;
        if (kind == 0) {
            host.getParent().requestDisallowInterceptTouchEvent(true);
            return;
        }
        listener.cancelPendingInput();
        if (!host.isEnabled() || !listener.onForwardingStarted()) {
            return;
        }
        host.getParent().requestDisallowInterceptTouchEvent(true);
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        host.onTouchEvent(cancel);
        cancel.recycle();
        listener.isForwarding = true;
    }
}
