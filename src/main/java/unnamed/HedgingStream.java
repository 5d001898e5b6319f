package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A call sent as hedged attempts: further attempts start after the policy's delay (DispatchRunnable
 * kinds 1 and 2) while the policy and the throttle allow; each new attempt first gets the call's
 * buffered operations replayed (drain), and the attempt whose headers arrive first is committed
 * while the others are cancelled. The same class serves as an attempt's own stream.
 */
public final class HedgingStream {
    /** The header that tells the server how many attempts came before this one. */
    public static final String HEADER_KEY = "grpc-previous-rpc-attempts";
    public final Object lock = new Object();
    public final HedgingPolicy hedgingPolicy;
    public final RetryThrottle throttle;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor callExecutor;
    public final DispatchListener listener;
    public HedgeState state = new HedgeState(new ArrayList(), false, new ArrayList(), null, false, false, false, 0);
    public DelayedCanceller scheduledHedging;
    public DispatchListener attemptListener;
    public DetailMessage cancelStatus;

    public HedgingStream(HedgingPolicy hedgingPolicy, RetryThrottle throttle, ScheduledExecutorService scheduledExecutor,
                         Executor callExecutor, DispatchListener listener) {
        this.hedgingPolicy = hedgingPolicy;
        this.throttle = throttle;
        this.scheduledExecutor = scheduledExecutor;
        this.callExecutor = callExecutor;
        this.listener = listener;
    }

    /** Whether another hedge may still start: no winner, not cancelled or frozen, attempts left. */
    public boolean hasPotentialHedging(HedgeState state) {
        return state.winner == null && !state.cancelled && !state.hedgingFrozen && state.hedgingAttempts < this.hedgingPolicy.maxAttempts;
    }

    /** A new attempt after previousAttempts others, or null once the call is cancelled or out of attempts. */
    public HedgeAttempt createAttempt(int previousAttempts, boolean transparentRetry, boolean hedging) {
        synchronized (this.lock) {
            if (this.state.cancelled || previousAttempts >= this.hedgingPolicy.maxAttempts) {
                return null;
            }
        }
        HedgingStream stream = new HedgingStream(this.hedgingPolicy, this.throttle, this.scheduledExecutor, this.callExecutor, this.listener);
        return new HedgeAttempt(stream, previousAttempts + 1);
    }

    /** Replays the call's buffered operations onto attempt, unless another attempt already won. */
    public void drain(HedgeAttempt attempt) {
        List buffer;
        synchronized (this.lock) {
            if (this.state.winner != null && this.state.winner != attempt) {
                return;
            }
            buffer = new ArrayList(this.state.buffer);
        }
        for (Object operation : buffer) {
            ((ValueConsumer) operation).accept(attempt);
        }
    }

    /** Commits attempt as the winner: the hedges still running are cancelled, and no new ones start. */
    public void commit(HedgeAttempt attempt) {
        List losers = new ArrayList();
        synchronized (this.lock) {
            HedgeState current = this.state;
            if (current.winner != null) {
                return;
            }
            for (Object active : current.activeHedges) {
                if (active != attempt) {
                    losers.add(active);
                }
            }
            this.state = new HedgeState(current.buffer, current.drained, Collections.singletonList(attempt), attempt,
                    current.cancelled, true, true, current.hedgingAttempts);
            cancelScheduledHedging();
        }
        for (Object loser : losers) {
            ((HedgeAttempt) loser).stream.cancel(DetailMessage.CANCELLED.withDescription("Unneeded hedging"));
        }
    }

    public void start(DispatchListener attemptListener) {
        this.attemptListener = attemptListener;
    }

    public void cancel(DetailMessage status) {
        List running;
        synchronized (this.lock) {
            this.cancelStatus = status;
            HedgeState current = this.state;
            running = new ArrayList(current.activeHedges);
            this.state = new HedgeState(current.buffer, current.drained, current.activeHedges, current.winner, true,
                    current.passThrough, true, current.hedgingAttempts);
            cancelScheduledHedging();
        }
        for (Object active : running) {
            ((HedgeAttempt) active).stream.cancel(status);
        }
    }

    /** Calls off the hedge that is scheduled to start, if any. Caller holds the lock. */
    private void cancelScheduledHedging() {
        if (this.scheduledHedging != null) {
            this.scheduledHedging.cancelled = true;
            if (this.scheduledHedging.future != null) {
                this.scheduledHedging.future.cancel(false);
            }
            this.scheduledHedging = null;
        }
    }
}
