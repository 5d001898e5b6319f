package unnamed;

/** Starts a call that had to wait. */
public interface CallStarter {
    void start();
}
