package unnamed;

public interface SampleSink {
    void onProcessingEnded();

    void onProcessingPositionChanged(long timeUs, float[] values);
}
