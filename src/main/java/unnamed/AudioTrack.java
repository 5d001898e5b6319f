package unnamed;

/**
 * One audio track of a media item as the server lists it: its id (what watch-state stores as
 * selectedAudioId), the track id inside the file, codec, language and title.
 */
public final class AudioTrack {
    public final String id;
    public final String trackId;
    public final String codec;
    public final String language;
    public final String title;

    public AudioTrack(String id, String trackId, String codec, String language, String title) {
        this.id = id;
        this.trackId = trackId;
        this.codec = codec;
        this.language = language;
        this.title = title;
    }
}
