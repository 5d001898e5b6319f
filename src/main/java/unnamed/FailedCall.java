package unnamed;

/**
 * A plan that could not even be made; result carries the failure.
 */
public final class FailedCall extends ConnectPlan {
    public final CallOutcome result;

    public FailedCall(Throwable failure) {
        super(null, null);
        this.result = new CallOutcome(this, null, failure);
    }
}
