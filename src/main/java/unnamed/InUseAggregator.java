package unnamed;

/** Hears when something of the channel starts or stops being in use. */
public interface InUseAggregator {
    void updateInUse(Object user, boolean inUse);
}
