package unnamed;

/** Passes the states it sees on to downstream. */
public final class StateRelay {
    public StateListener downstream;
}
