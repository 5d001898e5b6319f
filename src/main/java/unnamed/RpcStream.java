package unnamed;

import java.io.InputStream;

/** The client end of one call's stream on a transport. */
public abstract class RpcStream {
    /** Sends the headers; the stream's events then go to listener. */
    public abstract void start(CallState listener);

    public abstract void writeMessage(InputStream message);

    /** Ends the request side. */
    public abstract void halfClose();

    /** Cancels the stream; the listener is then closed with status. */
    public abstract void onClose(DetailMessage status);
}
