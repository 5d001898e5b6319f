/*
 * Callers take one free input buffer with dequeueInputBuffer, fill it and hand it back with
 * releaseOutputBuffer, which queues it and decodes synchronously while a free output exists.
 * Decoded outputs wait in queuedOutputs for dequeueOutputBuffer, and an output returned through
 * releaseOutput resumes decoding of inputs still waiting. The four deques and dequeuedInput are
 * the shared state. flush returns every buffer held here to its pool, and reset also stops all
 * further decoding.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A decoder with fixed pools of input and output buffers that decodes each queued input buffer
 * at once, on the caller's thread, into a free output buffer. Outputs before the output start time
 * are dropped; a decode failure is kept and thrown from the next call.
 */
public abstract class SimpleDecoder implements BaseListener {
    /**
     * Inputs handed back but not yet decoded, because no free output was available.
     */
    private final ArrayDeque queuedInputs = new ArrayDeque();
    private final ArrayDeque queuedOutputs = new ArrayDeque();
    private final ArrayDeque freeInputs = new ArrayDeque();
    private final ArrayDeque freeOutputs = new ArrayDeque();
    /**
     * The single input lent to the caller; dequeueInputBuffer refuses a second loan until this one
     * comes back or flush drops it.
     */
    private InputBuffer dequeuedInput;
    private DecoderException exception;
    /**
     * Set by flush so the first decode afterwards discards state from earlier input; cleared after
     * that decode.
     */
    private boolean resetDecoder;
    private boolean released;
    private long outputStartTimeUs = EnginePlayer.TIME_UNSET;

    protected SimpleDecoder(InputBuffer[] inputBuffers, OutputBufferBase[] outputBuffers) {
        for (int i = 0; i < inputBuffers.length; i++) {
            inputBuffers[i] = createInputBuffer();
            freeInputs.add(inputBuffers[i]);
        }
        for (int i = 0; i < outputBuffers.length; i++) {
            outputBuffers[i] = createOutputBuffer();
            freeOutputs.add(outputBuffers[i]);
        }
    }

    public abstract String getName();

    public abstract InputBuffer createInputBuffer();

    public abstract OutputBufferBase createOutputBuffer();

    public abstract DecoderException createUnexpectedDecodeException(Throwable error);

    /** Decodes input into output; returns the failure, or null. reset: forget earlier input first. */
    public abstract DecoderException decode(InputBuffer input, OutputBufferBase output, boolean reset);

    protected final void setInitialInputBufferSize(int size) {
        for (Object buffer : freeInputs) {
            ((InputBuffer) buffer).ensureSpace(size);
        }
    }

    @Override
    public final Object dequeueInputBuffer() throws DecoderException {
        maybeThrowException();
        CoreHelpers.checkStateTrue(dequeuedInput == null);
        // poll yields null when every input is lent or queued, so the caller gets null rather than
        // waiting.
        dequeuedInput = (InputBuffer) freeInputs.poll();
        return dequeuedInput;
    }

    @Override
    public final void releaseOutputBuffer(Object inputBuffer) throws DecoderException {
        maybeThrowException();
        // Only the buffer lent by dequeueInputBuffer may come back.
        CoreHelpers.checkArgument(inputBuffer == dequeuedInput);
        queuedInputs.add(inputBuffer);
        dequeuedInput = null;
        decodeQueued();
    }

    @Override
    public final Object dequeueOutputBuffer() throws DecoderException {
        maybeThrowException();
        return queuedOutputs.poll();
    }

    @Override
    public final void setOutputStartTimeUs(long timeUs) {
        outputStartTimeUs = timeUs;
    }

    @Override
    public final void flush() {
        resetDecoder = true;
        if (dequeuedInput != null) {
            freeInput(dequeuedInput);
            dequeuedInput = null;
        }
        while (!queuedInputs.isEmpty()) {
            freeInput((InputBuffer) queuedInputs.poll());
        }
        while (!queuedOutputs.isEmpty()) {
            ((OutputBufferBase) queuedOutputs.poll()).release();
        }
        // Clearing the stored failure lets the decoder run again after a flush.
        exception = null;
    }

    @Override
    public void reset() {
        // Once set, decodeQueued never decodes again; flush still returns held buffers to their
        // pools.
        released = true;
        flush();
    }

    /** Takes back an output buffer its user has released. */
    final void releaseOutput(OutputBufferBase output) {
        output.clear();
        freeOutputs.add(output);
        decodeQueued();
    }

    private void decodeQueued() {
        // Runs only while an input waits and an output is free; each releaseOutput restarts it.
        while (!released && exception == null && !queuedInputs.isEmpty() && !freeOutputs.isEmpty()) {
            InputBuffer input = (InputBuffer) queuedInputs.poll();
            OutputBufferBase output = (OutputBufferBase) freeOutputs.poll();
            // End of stream only gets flag 4 on the output; nothing is decoded and resetDecoder
            // stays as it is.
            if (input.isEndOfStream()) {
                output.addFlag(4);
            } else {
                output.timeUs = input.timeUs;
                // With an output start time of 1000 µs, an input at 500 µs is decoded but marked
                // skipped; TIME_UNSET marks nothing.
                output.shouldBeSkipped = outputStartTimeUs != EnginePlayer.TIME_UNSET && input.timeUs < outputStartTimeUs;
                try {
                    exception = decode(input, output, resetDecoder);
                } catch (RuntimeException e) {
                    exception = createUnexpectedDecodeException(e);
                }
                resetDecoder = false;
            }
            freeInput(input);
            if (exception != null || output.shouldBeSkipped) {
                // releaseOutput calls decodeQueued again from inside this loop, so a skipped
                // output at once serves the next waiting input.
                releaseOutput(output);
            } else {
                queuedOutputs.add(output);
            }
        }
    }

    private void freeInput(InputBuffer input) {
        input.clear();
        freeInputs.add(input);
    }

    private void maybeThrowException() throws DecoderException {
        if (exception != null) {
            throw exception;
        }
    }
}
