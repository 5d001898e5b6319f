package unnamed;

/**
 * Whether a decoder runs in hardware or software. The order matters: callers map ordinal 0 to
 * hardware, 1 to software and 2 to unknown. label is the text the info dialog switches on.
 */
public enum CodecSupportLevel {
    HARDWARE("hardware"),
    SOFTWARE("software"),
    UNKNOWN("unknown");

    public final String label;

    CodecSupportLevel(String label) {
        this.label = label;
    }
}
