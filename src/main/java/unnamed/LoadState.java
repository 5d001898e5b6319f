package unnamed;

/** How far the engine's current load got: not started, loading, loaded (ready once), failed. */
public enum LoadState {
    IDLE,
    LOADING,
    LOADED,
    FAILED
}
