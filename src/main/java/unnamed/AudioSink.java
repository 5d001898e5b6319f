package unnamed;

/** Where an audio renderer writes its decoded audio. */
public interface AudioSink {
}
