package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a hedged call, replaced as a whole on each change: the buffered operations, whether
 * they were drained, the attempts running, the one that won, cancellation, pass-through once a
 * winner is committed, whether new hedges are frozen and how many were started.
 */
public final class HedgeState {
    public final List buffer;
    public final boolean drained;
    public final List activeHedges;
    public final HedgeAttempt winner;
    public final boolean cancelled;
    public final boolean passThrough;
    public final boolean hedgingFrozen;
    public final int hedgingAttempts;

    public HedgeState(List buffer, boolean drained, List activeHedges, HedgeAttempt winner, boolean cancelled,
                      boolean passThrough, boolean hedgingFrozen, int hedgingAttempts) {
        this.buffer = buffer;
        this.drained = drained;
        this.activeHedges = activeHedges;
        this.winner = winner;
        this.cancelled = cancelled;
        this.passThrough = passThrough;
        this.hedgingFrozen = hedgingFrozen;
        this.hedgingAttempts = hedgingAttempts;
    }

    /** This state with one more running attempt. */
    public HedgeState withActiveHedge(HedgeAttempt attempt) {
        List active = new ArrayList(this.activeHedges);
        active.add(attempt);
        return new HedgeState(this.buffer, this.drained, active, this.winner, this.cancelled, this.passThrough,
                this.hedgingFrozen, this.hedgingAttempts + 1);
    }
}
