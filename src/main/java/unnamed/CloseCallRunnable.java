package unnamed;

import java.util.logging.Level;

public final class CloseCallRunnable extends Task3 {

    public final CallState clientCallHolder;
    public final DetailMessage closeStatus;
    public final Headers2 callMetadata;

    public CloseCallRunnable(CallState clientCallHolder, DetailMessage closeStatus, Headers2 callMetadata) {
        super(1, ((Channel) clientCallHolder.m).m);
        this.clientCallHolder = clientCallHolder;
        this.closeStatus = closeStatus;
        this.callMetadata = callMetadata;
    }

    @Override
    public final void b() {
        // If the call fails, the exception is rethrown after the cleanup step, and any error from
        // that step is attached as suppressed.
        Context2.c();
        gx0 scope;
        try {
            Context2.a();
            scope = Context2.a;
            scope.getClass();
            closeCall();
        } catch (Throwable e) {
            try {
                Context2.a.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        scope.getClass();
    }

    public final void closeCall() {
        CallState clientCallHolder = this.clientCallHolder;
        Channel channel = (Channel) clientCallHolder.m;
        channel.n.b();
        DetailMessage closeStatus = (DetailMessage) clientCallHolder.l;
        Headers2 callMetadata;
        // A non-null clientCallHolder.l takes precedence and is delivered with fresh, empty
        // Headers2. Otherwise the status and metadata given to the constructor are used.
        if (closeStatus != null) {
            callMetadata = new Headers2();
        } else {
            closeStatus = this.closeStatus;
            callMetadata = this.callMetadata;
        }
        try {
            CoreHelpers listener = (CoreHelpers) clientCallHolder.k;
            try {
                listener.handleRequest(closeStatus, callMetadata);
            } catch (RuntimeException e) {
                Channel.x.log(Level.WARNING, "Exception thrown by onClose() in ClientCall", e);
            }
        } finally {
            // Runs even if the listener throws. closeStatus.f() decides which Releasable gets r().
            ExtensionFieldAccessor frameWriterCapabilities = channel.l;
            if (closeStatus.f())
                ((Releasable) frameWriterCapabilities.m).r();
            else
                ((Releasable) frameWriterCapabilities.n).r();
        }
    }
}
