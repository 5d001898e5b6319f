package unnamed;

/**
 * Told when a MediaPeriod is prepared (its tracks are known) and when it wants to load more.
 */
public interface MediaPeriodCallback extends SequenceableLoaderCallback {
    void onPrepared(MediaPeriod mediaPeriod);
}
