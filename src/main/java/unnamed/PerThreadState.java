package unnamed;

/**
 * State kept once per thread by ThreadLocalHolder.
 */
public abstract class PerThreadState {
}
