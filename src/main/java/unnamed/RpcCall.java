package unnamed;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * One call of a method on a channel. start() lets the channel's interceptors add to the headers
 * and opens a stream on the transport; sendMessage and halfClose write the request. The stream's
 * events come back through a {@link CallState}, which hands them to the call's listener as
 * CallTask and CloseCallRunnable tasks on the call executor.
 */
public final class RpcCall {
    public static final Logger LOGGER = Logger.getLogger(RpcCall.class.getName());

    /** The method; CallTask reads each response with parser.parse. */
    public final MethodDescriptor parser;
    public final CallOptions options;
    /** The transport the call's stream runs on. */
    public final RendererFactory transport;
    public final Executor executor;
    public final List<CallInterceptor> interceptors;
    public final CallTracer tracer;
    /** The call's stream once started; CallTask cancels it through onClose when reading fails. */
    public RpcStream listener;
    public volatile boolean closed;

    public RpcCall(MethodDescriptor method, CallOptions options, RendererFactory transport, Executor executor,
            List<CallInterceptor> interceptors, CallTracer tracer) {
        this.parser = method;
        this.options = options;
        this.transport = transport;
        this.executor = executor;
        this.interceptors = interceptors;
        this.tracer = tracer;
    }

    public void start(CallListener callListener, Headers2 headers) {
        for (CallInterceptor interceptor : interceptors) {
            interceptor.intercept(parser, headers);
        }
        listener = transport.createRenderer(parser, headers, options, new CallEventListener[0]);
        listener.start(new CallState(this, callListener));
    }

    public void sendMessage(Object message) {
        listener.writeMessage(parser.streamRequest(message));
    }

    public void halfClose() {
        listener.halfClose();
    }

    /** Cancels the call unless it has already closed; the listener then hears CANCELLED. */
    public void cancel(String message, Throwable cause) {
        if (!closed && listener != null) {
            listener.onClose(DetailMessage.CANCELLED.withDescription(message).withCause(cause));
        }
    }

    /** Called as the close reaches the listener; a later cancel does nothing. */
    public void markClosed() {
        closed = true;
    }
}
