package unnamed;

/**
 * An audio track as the player lists it: declared by the open request ({id, trackId, title,
 * language, format}) or found by the engine. source is "embedded" or "external"; trackId is the
 * track's id in the container (the engine's Format.id), null when not known.
 */
public final class AudioTrackOption {
    public final String id;
    public final String name;
    public final String language;
    public final String codec;
    public final String source;
    public final String trackId;

    public AudioTrackOption(String id, String name, String language, String codec, String source, String trackId) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.codec = codec;
        this.source = source;
        this.trackId = trackId;
    }
}
