package unnamed;

/** A bandwidth estimate that follows network type changes; its figures live in state. */
public final class Owner {
    public final StateCache state;

    public Owner(StateCache state) {
        this.state = state;
    }
}
