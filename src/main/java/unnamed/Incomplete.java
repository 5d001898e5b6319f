package unnamed;

/**
 * State of a job that has no completion handler yet and is not finished; isActive is false only
 * for a job that has not been started.
 */
public final class Incomplete {
    public static final Incomplete ACTIVE = new Incomplete(true);

    public final boolean isActive;

    public Incomplete(boolean isActive) {
        this.isActive = isActive;
    }
}
