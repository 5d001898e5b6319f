/*
 * Decodes each input buffer's bytes with a Transcoder and fills a SubtitleOutput with the
 * resulting TimeSeriesIndex. The output's start and end times are taken from the LongValueHolder
 * input. The constructor gives SimpleDecoder two-slot arrays of input and output buffers, and
 * decode casts incoming buffers to those types. Decode failures come back as a returned
 * AudioDecodeException.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class AudioDecoder extends SimpleDecoder implements WindowUpdateListener {
    public final String name;
    public final Transcoder decoder;
    public AudioDecoder(String name, Transcoder decoder) {
        super(new LongValueHolder[2], new SubtitleOutput[2]);
        this.name=name;
        setInitialInputBufferSize(1024);
        this.decoder=decoder;
    }

    @Override
    public final DecoderException decode(InputBuffer in, OutputBufferBase out, boolean reset) {
        LongValueHolder inputBuffer = (LongValueHolder) in;
        SubtitleOutput outputBuffer = (SubtitleOutput) out;
        try {
            ByteBuffer inputData = inputBuffer.data;
            // array() needs a heap buffer with an accessible backing array; bytes are read from
            // index 0 to limit, so position and arrayOffset are not applied.
            final byte[] inputArray = inputData.array();
            final int inpLen = inputData.limit();
            // The reset comes before decoding so this buffer starts from fresh transcoder state.
            if(reset)decoder.reset();
            TimeSeriesIndex outputArray = decoder.decode(inputArray, 0, inpLen);
            long ts=inputBuffer.timeUs;
            long te=inputBuffer.value;
            outputBuffer.timeUs = ts;
            outputBuffer.subtitle = outputArray;
            // Long.MAX_VALUE means no end time, so the span collapses to its start: ts=5000,
            // te=MAX gives subsampleOffsetUs=5000.
            if(te==Long.MAX_VALUE)te=ts;
            outputBuffer.subsampleOffsetUs = te;
            outputBuffer.shouldBeSkipped = false;
            return null;
        } catch (AudioDecodeException exception) {
            // Only AudioDecodeException is returned this way; any other exception propagates out
            // of decode.
            return exception;
        }
    }

    @Override
    public final InputBuffer createInputBuffer() {
        return new LongValueHolder();
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final OutputBufferBase createOutputBuffer() {
        return new AudioOutputBufferImpl(this);
    }

    @Override
    public final DecoderException createUnexpectedDecodeException(Throwable error) {
        return new AudioDecodeException("Unexpected decode error", error);
    }

    @Override
    public final void onWindowUpdate(long time) {}
}
