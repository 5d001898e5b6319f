/*
 * A single Runnable type that performs one of several unrelated actions, chosen by type, and reads
 * owner and argument differently for each. Type 0 hands the owner to a value consumer. Types 1 and
 * 2 alternate to start and schedule hedged attempts on a HedgingStream, and types 3 to 5 forward
 * headers, messages or a drain from a DispatchListener to that stream. Type 6 keeps a
 * swipe-dismiss settle animation running, and type 28 triggers a video player's Dolby Vision
 * fallback. Every other type sets an Activity window's soft input mode.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.concurrent.TimeUnit;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object argument;

    /**
     * Takes its arguments in the order argument, type, owner, unlike the next constructor.
     */
    public DispatchRunnable(Object argument, int type, Object owner) {
        this.type = type;
        this.argument = argument;
        this.owner = owner;
    }

    /**
     * The boolean parameter is ignored.
     */
    public DispatchRunnable(int type, Object owner, Object argument, boolean flag) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.type = 6;
        this.owner = swipeDismissBehavior;
        this.argument = view;
    }

    @Override
    public final void run() {
        // Starts true and is cleared only in type 1, when the hedge is still wanted; it then picks
        // which path runs after the lock.
        boolean cancelled = true;
        switch (this.type) {
            case 0:
                ((ValueConsumer) this.argument).accept(this.owner);
                return;
            case 1: {
                // In type 1, owner is the type 2 task that spawned this one: its owner is the
                // HedgingStream, its argument the DelayedCanceller, and this.argument is the new
                // attempt.
                Object lock = ((HedgingStream) ((DispatchRunnable) this.owner).owner).lock;
                DelayedCanceller canceller = null;
                synchronized (lock) {
                    if (!((DelayedCanceller) ((DispatchRunnable) this.owner).argument).cancelled) {
                        HedgingStream stream = (HedgingStream) ((DispatchRunnable) this.owner).owner;
                        stream.state = stream.state.withActiveHedge((HedgeAttempt) this.argument);
                        RetryThrottle throttle = stream.throttle;
                        // Another hedge is scheduled only if the state still allows hedging and
                        // there is either no throttle or a token count above its threshold.
                        if (stream.hasPotentialHedging(stream.state) && (throttle == null || throttle.tokenCount.get() > throttle.threshold)) {
                            canceller = new DelayedCanceller(stream.lock);
                            stream.scheduledHedging = canceller;
                        } else {
                            HedgeState state = stream.state;
                            // Copies every field unchanged except hedgingFrozen, which becomes
                            // true, so no further hedges are scheduled; a state that is already
                            // frozen is kept as it is.
                            if (!state.hedgingFrozen) {
                                state = new HedgeState(state.buffer, state.drained, state.activeHedges, state.winner, state.cancelled, state.passThrough, true, state.hedgingAttempts);
                            }
                            stream.state = state;
                            stream.scheduledHedging = null;
                        }
                        cancelled = false;
                    }
                }
                // The canceller was cancelled, so the new attempt is started with a listener and
                // at once cancelled as an unneeded hedge.
                if (cancelled) {
                    HedgeAttempt attempt = (HedgeAttempt) this.argument;
                    attempt.stream.start(new DispatchListener(26, (HedgingStream) ((DispatchRunnable) this.owner).owner, attempt, false));
                    ((HedgeAttempt) this.argument).stream.cancel(DetailMessage.CANCELLED.withDescription("Unneeded hedging"));
                    return;
                }
                // Scheduling happens outside the lock. After hedgingDelayNanos a type 2 task runs,
                // and its future is stored on the canceller.
                if (canceller != null) {
                    HedgingStream stream = (HedgingStream) ((DispatchRunnable) this.owner).owner;
                    canceller.setFuture(stream.scheduledExecutor.schedule(new DispatchRunnable(2, stream, canceller, false), stream.hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
                }
                ((HedgingStream) ((DispatchRunnable) this.owner).owner).drain((HedgeAttempt) this.argument);
                return;
            }
            case 2: {
                HedgingStream stream = (HedgingStream) this.owner;
                // Builds the next attempt numbered by the current hedgingAttempts count; a null
                // result means no attempt is made.
                HedgeAttempt attempt = stream.createAttempt(stream.state.hedgingAttempts, false, true);
                if (attempt != null) {
                    ((HedgingStream) this.owner).callExecutor.execute(new DispatchRunnable(1, this, attempt, false));
                    return;
                }
                return;
            }
            case 3:
                ((HedgingStream) ((DispatchListener) this.owner).owner).listener.onHeaders((Headers2) this.argument);
                return;
            case 4: {
                HedgingStream stream = (HedgingStream) ((DispatchListener) this.owner).owner;
                HedgeAttempt attempt = (HedgeAttempt) this.argument;
                String key = HedgingStream.HEADER_KEY;
                stream.drain(attempt);
                return;
            }
            case 5:
                ((HedgingStream) ((DispatchListener) this.owner).owner).listener.onMessages((FormatHolder) this.argument);
                return;
            case 6: {
                DragHelper settleHelper = ((SwipeDismissBehavior) this.owner).a;
                // Stops when there is no helper or settling has finished; otherwise it re-posts
                // itself for the next animation frame.
                if (settleHelper == null || !settleHelper.continueSettling()) {
                    return;
                }
                ((View) this.argument).postOnAnimation(this);
                return;
            }
            case 28: {
                // The Dolby Vision profile 7 probe: no frame was shown in the 15 s after its
                // decoder started, so the stream is played again without Dolby Vision.
                NativeVideoPlayer engine = (NativeVideoPlayer) this.owner;
                // Clears the player's pending-task reference first. The fallback is skipped when a
                // stall has already been detected.
                engine.statsRunnable = null;
                if (!engine.stallDetected) {
                    NativeVideoPlayer.tryDolbyVisionFallback(engine, (EnginePlayer) this.argument, "first-frame-timeout");
                }
                return;
            }
            default:
                try {
                    // The default case covers every type not listed above. Here owner is the
                    // soft-input mode as an Integer and argument is the Activity, and any
                    // exception, such as a wrong cast, is swallowed.
                    Window window = ((Activity) this.argument).getWindow();
                    if (window != null) {
                        window.setSoftInputMode(((Integer) this.owner).intValue());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
