package unnamed;

import java.util.concurrent.Executor;

/** A video output session: the player it draws for and the executor its listener is called on. */
public final class Session {
    public final PlayerHolder playerHolder;
    public final Executor executor;

    public Session(PlayerHolder playerHolder, Executor executor) {
        this.playerHolder = playerHolder;
        this.executor = executor;
    }
}
