package unnamed;

/**
 * The state of one request: whether it is done or was cancelled; for a call sent over an HTTP/2
 * transport also its method, whether its message travels in the path, and the header writer whose
 * lock guards header writes.
 */
public final class RequestState {
    public volatile boolean done;
    public volatile boolean canceled;
    public final MethodDescriptor request;
    public final HeaderWriter transport;
    public boolean hasPayload;

    public RequestState(MethodDescriptor request, HeaderWriter transport) {
        this.request = request;
        this.transport = transport;
    }
}
