package unnamed;

/** Posted to BrowserTracker's handler by DispatchingCallback kind 1: logs the message as a tracked event. */
public final class MessageTask implements Runnable {
    public final String message;
    public final int kind;

    public MessageTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowserTracker.track(this.message);
    }
}
