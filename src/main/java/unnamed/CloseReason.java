package unnamed;

/** Why a source was closed: read to its end, or given up before that. */
public enum CloseReason {
    END_OF_STREAM,
    CANCELLED
}
