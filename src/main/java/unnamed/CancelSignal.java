package unnamed;

/**
 * Ties a helper of a MatroskaRecoveryExtractor to it: kind 0 gives its current input, kind 1
 * whether its load was canceled.
 */
public final class CancelSignal {
    public final MatroskaRecoveryExtractor holder;
    public final int kind;

    public CancelSignal(MatroskaRecoveryExtractor holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.holder.activeInput;
            default:
                return this.holder.requestTracker.pauseSignaled;
        }
    }
}
