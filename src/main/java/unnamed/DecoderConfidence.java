package unnamed;

/**
 * How a decoder's support level was found: EXACT from a known name, FRAMEWORK from the platform's
 * codec flags, HEURISTIC from the name's pattern, UNKNOWN when nothing told.
 */
public enum DecoderConfidence {
    EXACT("exact"),
    FRAMEWORK("framework"),
    HEURISTIC("heuristic"),
    UNKNOWN("unknown");

    public final String label;

    DecoderConfidence(String label) {
        this.label = label;
    }
}
