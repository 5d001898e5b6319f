package unnamed;

/**
 * Listens to one call's stream and queues its events for the call's listener (target) on the call
 * executor. status is set when the client itself failed the call (a header or message that could
 * not be read); later events then only close.
 */
public final class CallState {
    public final RpcCall channel;
    public final CallListener target;
    public volatile DetailMessage status;

    public CallState(RpcCall call, CallListener listener) {
        this.channel = call;
        this.target = listener;
    }

    public void headersRead(Headers2 headers) {
        channel.executor.execute(new CallTask(this, headers));
    }

    public void messagesAvailable(FormatHolder messages) {
        channel.executor.execute(new CallTask(this, messages));
    }

    public void closed(DetailMessage closeStatus, Headers2 trailers) {
        channel.executor.execute(new CloseCallRunnable(this, closeStatus, trailers));
    }
}
