package unnamed;

/** A call made before its channel could take it; delegate starts it once it can. */
public final class PendingCall {
    public final PendingCallOwner owner;
    public final CallStarter delegate;

    public PendingCall(PendingCallOwner owner, CallStarter delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
