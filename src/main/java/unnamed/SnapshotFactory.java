package unnamed;

/** What every load job made by a factory shares: its executors, listeners and pool (see Snapshot). */
public final class SnapshotFactory {
    public Object firstHolder;
    public Object secondHolder;
    public Object thirdHolder;
    public Object fourthHolder;
    public Object firstCalculator;
    public Object secondCalculator;
    public Object callState;
}
