/*
 * Turns a drag that leaves the host view's bounds into events forwarded to a popup's list view.
 * While not forwarding, ACTION_DOWN posts two delayed runnables, and a move beyond the bounds plus
 * touch slop cancels them and asks the subclass, through onForwardingStarted, whether to begin.
 * Once it starts, the host gets a synthetic cancel. Later events are moved from host to list
 * coordinates and sent to onForwardedEvent until the list stops handling them, an up or cancel
 * arrives, or the popup disappears; then dismissPopup decides whether forwarding ends. Detaching
 * the host resets this state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View hostView;

    /**
     * The platform touch slop scaled for this display, in pixels.
     */
    public final float touchSlop;
    public final int tapTimeout;
    /**
     * The midpoint of the tap and long-press timeouts, set in the constructor.
     */
    public final int longPressTimeout;
    /**
     * Reused for every screen-location lookup, so onTouch allocates no array per event.
     */
    public final int[] locationBuffer = new int[2];

    /**
     * True while events go to the popup; set from each onTouch call's result.
     */
    public boolean isForwarding;
    /**
     * The pointer captured on ACTION_DOWN; -1 after detach.
     */
    public int activePointerId;
    /**
     * Both runnables are created on first ACTION_DOWN and reused afterwards.
     */
    public DelayedPressRunnable pendingPressRunnable;
    public DelayedPressRunnable pendingLongPressRunnable;

    public abstract ShowablePopup getPopup();

    /**
     * Returns whether forwarding should begin once the drag has left the host view.
     */
    public abstract boolean onForwardingStarted();

    /**
     * Returns true here, so in onTouch forwarding ends whenever the list doesn't keep the event;
     * an override returning false would keep it going.
     */
    public boolean dismissPopup() {
        ShowablePopup it = this.getPopup();
        if (it != null && it.isShowing()) {
            it.dismiss();
        }
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Clears the forwarding state so a view that is attached again starts fresh.
        this.isForwarding = false;
        this.activePointerId = -1;
        DelayedPressRunnable runnable = this.pendingPressRunnable;
        if (runnable != null) {
            this.hostView.removeCallbacks(runnable);
        }
    }

    public final void cancelPendingInput() {
        DelayedPressRunnable runnable = this.pendingLongPressRunnable;
        View view = this.hostView;
        if (runnable != null) {
            view.removeCallbacks(runnable);
        }
        DelayedPressRunnable runnable2 = this.pendingPressRunnable;
        if (runnable2 != null) {
            view.removeCallbacks(runnable2);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean didForward = false;
        boolean wasForwarding = this.isForwarding;
        View hostView = this.hostView;
        if (wasForwarding) {
            forwarding:
            {
                ShowablePopup popupHost = this.getPopup();
                if (popupHost != null && popupHost.isShowing()) {
                    PopupView popupView = popupHost.getListView();
                    if (popupView != null && popupView.isShown()) {
                        // The copy is moved to screen coordinates and then into the list's frame.
                        // For example, x=10 on a host at screen x=100, with the list at x=40,
                        // becomes 10+100-40=70.
                        MotionEvent translatedEvent = MotionEvent.obtainNoHistory(event);
                        int[] location = this.locationBuffer;
                        hostView.getLocationOnScreen(location);
                        translatedEvent.offsetLocation(location[0], location[1]);
                        popupView.getLocationOnScreen(location);
                        translatedEvent.offsetLocation(-location[0], -location[1]);
                        boolean handled = popupView.onForwardedEvent(translatedEvent, this.activePointerId);
                        translatedEvent.recycle();

                        int action = event.getActionMasked();
                        // Forwarding continues only while the list handles the event and the
                        // gesture is still going; otherwise control falls through to dismissPopup.
                        if (handled && (action != MotionEvent.ACTION_UP) && (action != MotionEvent.ACTION_CANCEL)) {
                            didForward = true;
                            break forwarding;
                        }
                    }
                }

                didForward = !dismissPopup();
            }
        } else {
            // A disabled host never starts forwarding.
            if (hostView.isEnabled()) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        this.activePointerId = event.getPointerId(0);

                        if (this.pendingPressRunnable == null) {
                            this.pendingPressRunnable = new DelayedPressRunnable(this, 0);
                        }
                        // The same runnable instances are posted on each press; ACTION_UP and
                        // ACTION_CANCEL remove them through cancelPendingInput.
                        hostView.postDelayed(this.pendingPressRunnable, (long) this.tapTimeout);

                        if (this.pendingLongPressRunnable == null) {
                            this.pendingLongPressRunnable = new DelayedPressRunnable(this, 1);
                        }
                        hostView.postDelayed(this.pendingLongPressRunnable, (long) this.longPressTimeout);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int activePointerIndex = event.findPointerIndex(this.activePointerId);
                        // If the tracked pointer is gone, findPointerIndex is negative and the
                        // move is ignored.
                        if (activePointerIndex >= 0) {
                            float x = event.getX(activePointerIndex);
                            float y = event.getY(activePointerIndex);
                            float touchSlop = this.touchSlop;

                            // The slop widens each edge. With a width of 200 and a slop of 8, x
                            // stays inside from -8 up to but not including 208.
                            boolean withinLeft = x >= -touchSlop;
                            boolean withinTop = y >= -touchSlop;
                            boolean withinRight = x < (float) (hostView.getRight() - hostView.getLeft()) + touchSlop;
                            boolean withinBottom = y < (float) (hostView.getBottom() - hostView.getTop()) + touchSlop;

                            if (!(withinLeft && withinTop && withinRight && withinBottom)) {
                                this.cancelPendingInput();
                                // Stops the parent from intercepting, so the rest of the gesture
                                // keeps coming to this listener.
                                hostView.getParent().requestDisallowInterceptTouchEvent(true);

                                didForward = this.onForwardingStarted();
                                break;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        this.cancelPendingInput();
                        break;

                    case MotionEvent.ACTION_UP:
                        this.cancelPendingInput();
                        break;
                }
            }

            // Once forwarding starts, cancel the host view's own touch handling.
            if (didForward) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                hostView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }

        // The result becomes the next call's mode; the event that ends forwarding still returns
        // true through wasForwarding.
        this.isForwarding = didForward;
        return didForward || wasForwarding;
    }

    public ForwardingTouchListener(View view) {
        this.hostView = view;
        view.setLongClickable(true);
        // Registers for attach-state changes so that detaching resets the forwarding state.
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        this.touchSlop = (float) configuration.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        int tapTimeout = this.tapTimeout;
        // For example, a long-press timeout of 400 and a tap timeout of 100 give 250.
        this.longPressTimeout = (longPressTimeout + tapTimeout) / 2;
    }
}
