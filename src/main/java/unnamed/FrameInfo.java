package unnamed;

/** A message encoding by kind: 1 is gzip, 0 (EMPTY) is identity, no encoding. */
public final class FrameInfo {
    public static final FrameInfo EMPTY = new FrameInfo(0);

    public final int kind;

    public FrameInfo(int kind) {
        this.kind = kind;
    }

    /** The encoding's name in grpc-encoding headers. */
    public String name() {
        return kind == 1 ? "gzip" : "identity";
    }
}
