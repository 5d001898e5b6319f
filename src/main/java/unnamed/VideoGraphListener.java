package unnamed;

/** Told about a video graph's output. */
public interface VideoGraphListener {
}
