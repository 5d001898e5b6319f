package unnamed;

import java.lang.ref.WeakReference;

/** Ties a bandwidth estimate (held weakly, so it can be collected) to the network type watcher it follows. */
public final class ModeWatcher {
    public final WeakReference ref;
    public final NetworkTypeObserver provider;

    public ModeWatcher(Owner owner, NetworkTypeObserver provider) {
        this.ref = new WeakReference(owner);
        this.provider = provider;
    }
}
