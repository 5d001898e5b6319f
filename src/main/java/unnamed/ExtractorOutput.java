package unnamed;

/**
 * Where an extractor reports what it finds: one TrackOutput per track id (trackType 1 audio,
 * 2 video, 3 text), endTracks once all tracks are known, and the seek map.
 */
public interface ExtractorOutput {
    TrackOutput track(int id, int trackType);

    void endTracks();

    void seekMap(PlaybackClock seekMap);
}
