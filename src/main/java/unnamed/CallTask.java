/*
 * Runs one of three call jobs on the channel's transport, chosen by kind: reporting a missing
 * compressor to a call listener, delivering response headers, or parsing queued message streams.
 * Each constructor fixes the kind and stores its two arguments in payload and call, whose types
 * differ per kind; execute casts them back. Kinds 1 and 2 share a CallState whose status field
 * works as a failure latch: once either records a status, later header deliveries are skipped and
 * later streams are only drained.
 */
package unnamed;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CallTask extends Task3 {
    /**
     * 0 means compressor error (payload is the CallListener, call the compressor name), 1 means
     * headers, and any other value means message frames.
     */
    public final int kind;
    public final Object payload;
    public final Object call;

    public CallTask(RpcCall channel, CallListener coreHelpers, String str) {
        super(1, channel.transport);
        this.kind = 0;
        this.payload = coreHelpers;
        this.call = str;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.call;
        Throwable th;
        switch (i) {
            case 0:
                CallListener coreHelpers = (CallListener) obj;
                // Reports UNAVAILABLE naming the compressor, e.g. name "gzip" gives "Unable to
                // find compressor by name gzip", together with empty trailers.
                DetailMessage withDescription = DetailMessage.UNAVAILABLE.withDescription("Unable to find compressor by name " + (String) obj2);
                Headers2 headers2 = new Headers2();
                try {
                    coreHelpers.onClose(withDescription, headers2);
                    return;
                } catch (RuntimeException e) {
                    th = e;
                }
                // Only a RuntimeException from onClose is caught, and it is logged as a warning
                // instead of propagating; errors are not caught here.
                RpcCall.LOGGER.log(Level.WARNING, "Exception thrown by onClose() in ClientCall", th);
                return;
            case 1:
                CallState callState = (CallState) obj2;
                // TaskTrace is entered and activated before the work, and TaskTrace.current is
                // touched again on both normal and exceptional exit.
                TaskTrace.enter();
                try {
                    TaskTrace.activate();
                    TaskTrace.current.getClass();
                    // Headers reach the target only while no status is recorded, so after a
                    // failure they are never delivered.
                    if (callState.status == null) {
                        try {
                            callState.target.onHeaders((Headers2) obj);
                        } catch (Throwable th3) {
                            // A throwing onHeaders becomes an UNKNOWN status with the cause
                            // attached; storing it before onClose makes any later header or frame
                            // task for this call skip its work.
                            DetailMessage withCause = DetailMessage.UNKNOWN.withCause(th3);
                            withCause = withCause.withDescription("Failed to read headers");
                            callState.status = withCause;
                            callState.channel.listener.onClose(withCause);
                        }
                    }
                } catch (Throwable th4) {
                    // If the exit step itself throws, that failure is attached as suppressed so
                    // the original exception is the one rethrown.
                    try {
                        TaskTrace.current.getClass();
                    } catch (Throwable th5) {
                        th4.addSuppressed(th5);
                    }
                    throw th4;
                }
                TaskTrace.current.getClass();
                return;
            default:
                TaskTrace.enter();
                TaskTrace buffer2;
                try {
                    TaskTrace.activate();
                    buffer2 = TaskTrace.current;
                    buffer2.getClass();
                    readFrames();
                } catch (Throwable th6) {
                    try {
                        TaskTrace.current.getClass();
                    } catch (Throwable th7) {
                        th6.addSuppressed(th7);
                    }
                    throw th6;
                }
                buffer2.getClass();
                return;
        }
    }

    /**
     * Header task: kind 1, call holds the CallState and payload the headers to deliver.
     */
    public CallTask(CallState callState, Headers2 headers2) {
        super(1, callState.channel.transport);
        this.kind = 1;
        this.call = callState;
        this.payload = headers2;
    }

    /**
     * Frame task: kind 2, payload holds the FormatHolder whose streams readFrames consumes.
     */
    public CallTask(CallState callState, FormatHolder formatHolder) {
        super(1, callState.channel.transport);
        this.kind = 2;
        this.call = callState;
        this.payload = formatHolder;
    }

    /**
     * Takes streams from the FormatHolder until nextStream returns null, parsing each with the
     * channel's parser and passing the result to the call target's onMessage.
     */
    public void readFrames() {
        FormatHolder formatHolder = (FormatHolder) this.payload;
        CallState callState = (CallState) this.call;
        RpcCall channel = callState.channel;
        if (callState.status != null) {
            // Call already failed: drain and close the remaining streams
            Logger logger = StreamUtils.log;
            while (true) {
                InputStream nextStream = formatHolder.nextStream();
                if (nextStream == null) {
                    return;
                }
                StreamUtils.closeQuietly(nextStream);
            }
        }
        // A throwable from parsing, onMessage or close falls to the outer catch, which drains the
        // rest and fails the call.
        try {
            while (true) {
                InputStream nextStream2 = formatHolder.nextStream();
                if (nextStream2 == null) {
                    return;
                }
                try {
                    callState.target.onMessage(channel.parser.parse(nextStream2));
                } catch (Throwable th) {
                    // The failing stream is closed here because the outer drain only sees streams
                    // not yet taken.
                    StreamUtils.closeQuietly(nextStream2);
                    throw th;
                }
                // A normal close, so an IOException here also fails the call.
                nextStream2.close();
            }
        } catch (Throwable th2) {
            Logger logger2 = StreamUtils.log;
            while (true) {
                InputStream nextStream3 = formatHolder.nextStream();
                if (nextStream3 == null) {
                    break;
                }
                StreamUtils.closeQuietly(nextStream3);
            }
            DetailMessage withDescription = DetailMessage.UNKNOWN.withCause(th2).withDescription("Failed to read message.");
            // As on the header path, the status is set before onClose, so a later task for this
            // call finds it failed.
            callState.status = withDescription;
            channel.listener.onClose(withDescription);
            return;
        }
    }
}
