/*
 * Delivers the close of a client call to its listener through Task3. execute sets up a TaskTrace
 * scope and runs closeCall. closeCall marks the call closed, picks the status and metadata to
 * report, calls the listener's onClose, and counts the outcome as a success or a failure in the
 * channel's tracer.
 */
package unnamed;

import java.util.logging.Level;

public final class CloseCallRunnable extends Task3 {

    public final CallState clientCallHolder;
    public final DetailMessage closeStatus;
    public final Headers2 callMetadata;

    public CloseCallRunnable(CallState clientCallHolder, DetailMessage closeStatus, Headers2 callMetadata) {
        super(1, clientCallHolder.channel.transport);
        this.clientCallHolder = clientCallHolder;
        this.closeStatus = closeStatus;
        this.callMetadata = callMetadata;
    }

    @Override
    public final void execute() {
        TaskTrace.enter();
        TaskTrace scope;
        try {
            TaskTrace.activate();
            scope = TaskTrace.current;
            // getClass() dereferences TaskTrace.current, so closeCall is reached only when a scope
            // is current.
            scope.getClass();
            closeCall();
        } catch (Throwable e) {
            try {
                TaskTrace.current.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            // Any failure from reading TaskTrace.current is attached to the original throwable as
            // suppressed, and the original is rethrown, so callers see the first error.
            throw e;
        }
        scope.getClass();
    }

    public final void closeCall() {
        CallState clientCallHolder = this.clientCallHolder;
        RpcCall channel = clientCallHolder.channel;
        // The call is marked closed before the listener hears onClose.
        channel.markClosed();
        DetailMessage closeStatus = clientCallHolder.status;
        Headers2 callMetadata;
        // A non-null clientCallHolder.status takes precedence and is delivered with fresh, empty
        // Headers2. Otherwise the status and metadata given to the constructor are used.
        if (closeStatus != null) {
            callMetadata = new Headers2();
        } else {
            closeStatus = this.closeStatus;
            callMetadata = this.callMetadata;
        }
        try {
            CallListener listener = clientCallHolder.target;
            try {
                listener.onClose(closeStatus, callMetadata);
            } catch (RuntimeException e) {
                // A RuntimeException from the listener is logged at WARNING and swallowed, so it
                // never escapes the task. An Error still propagates, after the finally block has
                // updated the tracer.
                RpcCall.LOGGER.log(Level.WARNING, "Exception thrown by onClose() in ClientCall", e);
            }
        } finally {
            // Runs even if the listener throws. closeStatus.isOk() decides which counter gets one more.
            CallTracer frameWriterCapabilities = channel.tracer;
            if (closeStatus.isOk())
                frameWriterCapabilities.callsSucceeded.increment();
            else
                frameWriterCapabilities.callsFailed.increment();
        }
    }
}
