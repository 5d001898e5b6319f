package unnamed;

/** Passes the frame processor's listener executor on to the input side as its error target. */
public final class DelegateWrapper {
    public final TypedDelegate delegate;

    public DelegateWrapper(TypedDelegate delegate) {
        this.delegate = delegate;
    }
}
