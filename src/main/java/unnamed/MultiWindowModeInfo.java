package unnamed;

/** A change of an activity's multi-window mode. */
public class MultiWindowModeInfo {
    public boolean inMultiWindowMode;
}
