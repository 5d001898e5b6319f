package unnamed;

/** What shows a MeasuredText; redrawn when the text's font arrives. */
public interface OwnerView {
    void invalidate();
}
