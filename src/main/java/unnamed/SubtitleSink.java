/*
 * Receiver interface declaring callbacks for header, frame, skip and end events.
 */
package unnamed;

public interface SubtitleSink {
    void onEnd();

    void onFrame(FrameInfo frameInfo);

    void onHeader(java.io.InputStream message);

    void onSkip(int dx);

    void flush();

    boolean isReady();
}
