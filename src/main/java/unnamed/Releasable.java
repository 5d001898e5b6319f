package unnamed;

/**
 * An object that can be released (StartupTask id 9 releases a held handle); DefaultHelper's
 * release does nothing.
 */
public interface Releasable {
    void release();
}
