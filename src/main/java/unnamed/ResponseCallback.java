/*
 * Outcome callback: onFailure gets a sample buffer, and onSuccess gets the source, the output and
 * the metadata.
 */
package unnamed;

public interface ResponseCallback {
    void onFailure(SampleBuffer sampleBuffer);

    void onSuccess(ResultSource source, pg0 output, ResultMetadata metadata);
}
