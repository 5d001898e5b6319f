package unnamed;

/** The player's queue of media periods as analytics sees it. */
public final class PeriodQueue {
    public final Analytics analytics;

    public PeriodQueue(Analytics analytics) {
        this.analytics = analytics;
    }
}
