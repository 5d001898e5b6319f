/*
 * Runs one of two steps for a DeferredCall, chosen by mode. Mode 0 marks the call dispatched and
 * delivers its three pending arguments. Any other mode calls the receiver's fallback only if no
 * delivery happened first.
 */
package unnamed;

public final class DeferredCallRunnable implements Runnable {
    public final int mode;
    public final DeferredCallHandle holder;

    public DeferredCallRunnable(DeferredCallHandle handle, int mode) {
        this.mode = mode;
        this.holder = handle;
    }

    // Mode 0 delivers the pending call; any other mode runs the fallback if nothing was delivered.
    @Override
    public final void run() {
        int mode = this.mode;
        DeferredCallHandle handle = this.holder;
        switch (mode) {
            // The flag is set before delivery, so a fallback runnable that runs after this point
            // finds it true and does nothing.
            case 0:
                ((DeferredCall) handle.target).dispatched = true;
                DeferredCall call = (DeferredCall) handle.target;
                call.receiver.deliver((DetailMessage) call.pendingArgs.first, (SubmitResult) call.pendingArgs.second, (Headers2) call.pendingArgs.third);
                return;
            default:
                if (!((DeferredCall) handle.target).dispatched) {
                    ((DeferredCall) handle.target).receiver.fallback();
                    return;
                }
                return;
        }
    }
}
