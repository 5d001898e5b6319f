package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * A video output session: the player it draws for, the executor its listener is called on, and
 * the holders of the listeners (ListenerHolder2) that hear of its errors.
 */
public final class Session {
    public final PlayerHolder playerHolder;
    public final Executor executor;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public Session(PlayerHolder playerHolder, Executor executor) {
        this.playerHolder = playerHolder;
        this.executor = executor;
    }
}
