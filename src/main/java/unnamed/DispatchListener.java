package unnamed;

/**
 * Listens to one stream of a hedged call (kind 26: an attempt's stream, owned by the HedgingStream)
 * or, with a target, hands a call's events to the application. An attempt's headers commit it as
 * the winner; its headers and messages then go to the call's listener on the call executor.
 */
public final class DispatchListener {
    public final int kind;
    public final HedgingStream owner;
    public final HedgeAttempt attempt;
    public final CallState target;

    public DispatchListener(int kind, HedgingStream owner, HedgeAttempt attempt, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.attempt = attempt;
        this.target = null;
    }

    public DispatchListener(CallState target) {
        this.kind = 0;
        this.owner = null;
        this.attempt = null;
        this.target = target;
    }

    public void onHeaders(Headers2 headers) {
        if (this.target != null) {
            this.target.headersRead(headers);
            return;
        }
        this.owner.commit(this.attempt);
        this.owner.callExecutor.execute(new DispatchRunnable(3, this, headers, false));
    }

    public void onMessages(FormatHolder messages) {
        if (this.target != null) {
            this.target.messagesAvailable(messages);
            return;
        }
        this.owner.callExecutor.execute(new DispatchRunnable(5, this, messages, false));
    }
}
