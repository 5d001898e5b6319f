package unnamed;

/** How audio is played: the content type (speech, music, movie...) the platform attributes get. */
public final class AudioConfig {
    public final int contentType;

    public AudioConfig(int contentType) {
        this.contentType = contentType;
    }
}
