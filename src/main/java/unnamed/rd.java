package unnamed;

/** Told by the audio output that its AudioTrack wants more data, kept under its short name. */
public interface rd {
    void H();
}
