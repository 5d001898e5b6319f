package unnamed;

/**
 * How a connect plan ended: with neither nextCall nor failure it succeeded; nextCall is a plan to
 * try next.
 */
public final class CallOutcome {
    public final ConnectPlan call;
    public final ConnectPlan nextCall;
    public final Throwable failure;

    public CallOutcome(ConnectPlan call, ConnectPlan nextCall, Throwable failure) {
        this.call = call;
        this.nextCall = nextCall;
        this.failure = failure;
    }

    /** mask is the default-arguments mask of the original call: 6 leaves nextCall and failure null. */
    public CallOutcome(ConnectPlan call, ConnectPlan nextCall, int mask) {
        this(call, nextCall, null);
    }
}
