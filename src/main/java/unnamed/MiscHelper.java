package unnamed;

/**
 * Base of small value classes that were merged into one class; kind is the merged variant's number
 * (ClosedState passes 25).
 */
public class MiscHelper {
    public final int kind;

    public MiscHelper(int kind) {
        this.kind = kind;
    }
}
