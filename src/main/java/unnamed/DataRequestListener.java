package unnamed;

/** Told by the audio output that its AudioTrack wants more data. */
public interface DataRequestListener {
    void H();
}
