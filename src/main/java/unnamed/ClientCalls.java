package unnamed;

import java.util.concurrent.CountDownLatch;

/** Makes a call and waits for its one response on the calling thread. */
public final class ClientCalls {
    /**
     * Sends request on a new call of method and returns the response. A call that ends with a
     * status other than OK, or without a response, throws ChannelFailureException with that status
     * and the trailers. An interrupt cancels the call and throws CANCELLED.
     */
    public static Object blockingUnaryCall(Channel channel, MethodDescriptor method, CallOptions options, Object request) {
        RpcCall call = channel.newCall(method, options);
        UnaryResponse response = new UnaryResponse();
        call.start(response, new Headers2());
        call.sendMessage(request);
        call.halfClose();
        try {
            response.done.await();
        } catch (InterruptedException e) {
            call.cancel("Thread interrupted", e);
            Thread.currentThread().interrupt();
            throw new ChannelFailureException(DetailMessage.CANCELLED.withDescription("Thread interrupted").withCause(e), null);
        }
        if (!response.status.isOk()) {
            throw new ChannelFailureException(response.status, response.trailers);
        }
        if (response.message == null) {
            throw new ChannelFailureException(DetailMessage.INTERNAL.withDescription("No value received for unary call"), response.trailers);
        }
        return response.message;
    }

    /** Keeps the response and the closing status of one unary call. */
    public static final class UnaryResponse extends CallListener {
        public final CountDownLatch done = new CountDownLatch(1);
        public Object message;
        public DetailMessage status;
        public Headers2 trailers;

        @Override
        public void onMessage(Object message) {
            this.message = message;
        }

        @Override
        public void onClose(DetailMessage status, Headers2 trailers) {
            this.status = status;
            this.trailers = trailers;
            done.countDown();
        }
    }
}
