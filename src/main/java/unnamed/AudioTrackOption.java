package unnamed;

/**
 * An audio track as the player lists it: declared by the open request ({id, title, language,
 * format}) or found by the engine. source is "embedded" or "external".
 */
public final class AudioTrackOption {
    public final String id;
    public final String name;
    public final String language;
    public final String codec;
    public final String source;

    public AudioTrackOption(String id, String name, String language, String codec, String source) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.codec = codec;
        this.source = source;
    }
}
