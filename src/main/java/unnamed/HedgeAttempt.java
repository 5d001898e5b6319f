package unnamed;

/** One attempt of a hedged call: its own stream, and its number among the call's attempts. */
public final class HedgeAttempt {
    public final HedgingStream stream;
    public final int number;

    public HedgeAttempt(HedgingStream stream, int number) {
        this.stream = stream;
        this.number = number;
    }
}
