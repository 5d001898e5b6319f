package unnamed;

/** An action run on its host's executor; refresh() does the action's work. */
public abstract class ActionRef implements Refresher {
    public final Host host;

    public ActionRef(Host host) {
        this.host = host;
    }
}
