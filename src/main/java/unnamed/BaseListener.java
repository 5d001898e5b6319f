package unnamed;

/**
 * A decoder fed through buffers: take a free input buffer, fill it and hand it back with
 * releaseOutputBuffer (which queues it for decoding), then take decoded output buffers. flush drops
 * all queued work; reset releases the decoder.
 */
public interface BaseListener {
    Object dequeueInputBuffer() throws DecoderException;

    void releaseOutputBuffer(Object inputBuffer) throws DecoderException;

    Object dequeueOutputBuffer() throws DecoderException;

    void flush();

    void setOutputStartTimeUs(long timeUs);

    void reset();
}
