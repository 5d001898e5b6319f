package unnamed;

/** Something updated by an ActionRunner; forceUpdate asks for the update even when nothing changed. */
public abstract class UpdateTarget {
    public boolean forceUpdate;

    public abstract void performUpdate();
}
