package unnamed;

/** Hands a GlThreadExecutor's failures to the frame processor listener it was made for. */
public final class ErrorListener {
    public final Owner owner;

    public ErrorListener(Owner owner) {
        this.owner = owner;
    }

    /** The frame processor listener. */
    public interface Owner {
        void onError(WrappedException error);
    }
}
