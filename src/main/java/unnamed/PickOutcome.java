package unnamed;

/**
 * The result of a pick: the subchannel to use, or a failing status, or neither (wait for the next
 * picker). drop fails the call without retrying.
 */
public final class PickOutcome {
    public static final PickOutcome NO_RESULT = new PickOutcome(null, DetailMessage.OK, false);

    public final Subchannel subchannel;
    public final DetailMessage status;
    public final boolean drop;

    public PickOutcome(Subchannel subchannel, DetailMessage status, boolean drop) {
        this.subchannel = subchannel;
        this.status = status;
        this.drop = drop;
    }

    public static PickOutcome withError(DetailMessage error) {
        return new PickOutcome(null, error, false);
    }

    @Override
    public String toString() {
        return "PickOutcome{subchannel=" + subchannel + ", status=" + status + ", drop=" + drop + "}";
    }
}
