package unnamed;

/**
 * Passes a wrapped period's callbacks on to target, naming period (the wrapper) as their source.
 * kind is 4, the only kind built.
 */
public final class CallbackDispatcher implements MediaPeriodCallback {
    public final MediaPeriodCallback target;
    public final int kind;
    public final MediaPeriod period;

    public CallbackDispatcher(MediaPeriodCallback target, int kind, MediaPeriod period) {
        this.target = target;
        this.kind = kind;
        this.period = period;
    }

    @Override
    public void onPrepared(MediaPeriod mediaPeriod) {
        this.target.onPrepared(this.period);
    }

    @Override
    public void onContinueLoadingRequested(SequenceableLoader source) {
        this.target.onContinueLoadingRequested(this.period);
    }
}
