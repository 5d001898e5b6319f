package unnamed;

/** Told by a SampleSink drawing step when it has drawn an output frame. */
public interface BitmapFactory2 {
}
