package unnamed;

/** State of the engine's attempt to move video decoding back to hardware; label is shown in the info dialog. */
public enum HardwareAttemptState {
    IDLE("idle"),
    IN_PROGRESS("in-progress"),
    SUCCEEDED("succeeded"),
    FAILED("failed");

    public final String label;

    HardwareAttemptState(String label) {
        this.label = label;
    }
}
