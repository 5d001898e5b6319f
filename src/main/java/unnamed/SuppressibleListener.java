package unnamed;

/** Keeps the last state seen and whether passing states on is held back for now. */
public final class SuppressibleListener {
    public ConnectivityResult lastState;
    public boolean suppressed;
}
