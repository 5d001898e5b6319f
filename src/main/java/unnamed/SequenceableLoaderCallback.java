package unnamed;

/**
 * Told when a SequenceableLoader wants continueLoading to be called.
 */
public interface SequenceableLoaderCallback {
    void onContinueLoadingRequested(SequenceableLoader source);
}
