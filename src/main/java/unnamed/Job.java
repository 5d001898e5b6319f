package unnamed;

/**
 * A background job that can be cancelled; Job2 is the implementation every job here uses.
 */
public interface Job {
    boolean isActive();
}
