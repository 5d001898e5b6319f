package unnamed;

import java.util.concurrent.Executor;

/**
 * A video output's listener: the listener, the executor it is called on and the format being
 * played, which goes with every error it hears.
 */
public final class ListenerHolder2 {
    public final Listeners listener;
    public final Executor executor;
    public Format format;

    public ListenerHolder2(Listeners listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
