package unnamed;

/** Holds a handle that StartupTask id 9 releases. */
public final class HandleHolder {
    public Releasable handle;
}
