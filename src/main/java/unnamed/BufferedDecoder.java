/*
 * Pooled decoder queue. A caller takes an input buffer, fills it and hands it back, and it is then
 * stamped with a sequence number and queued. dequeueOutputBuffer later decodes queued inputs in
 * arrival order, but only those timed at or before referenceTimeUs. Ten input buffers and two
 * output buffers are preallocated and cycle between the free pools, currentBuffer and the pending
 * queue. Only one input buffer may be out at a time, so dequeueInputBuffer and releaseOutputBuffer
 * must alternate.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class BufferedDecoder implements WindowUpdateListener {
    public QueuedInputBuffer currentBuffer;
    public long nextSequenceNumber;
    public final ArrayDeque freeInputBuffers = new ArrayDeque();
    public final ArrayDeque availableOutputBuffers = new ArrayDeque();
    public final ArrayDeque pendingBuffers = new ArrayDeque();
    /**
     * Stays TIME_UNSET until setOutputStartTimeUs is called; while it is unset, no input is
     * dropped for being early.
     */
    public long outputStartTimeUs = EnginePlayer.TIME_UNSET;
    public long referenceTimeUs = 0;

    public BufferedDecoder() {
        for (int i = 0; i < 10; i++) {
            this.freeInputBuffers.add(new QueuedInputBuffer());
        }
        for (int i2 = 0; i2 < 2; i2++) {
            // Each output buffer gets an OutputReleaser bound to this decoder as its owner.
            OutputReleaser releaser = new OutputReleaser(1, this);
            QueuedOutputBuffer outputBuffer = new QueuedOutputBuffer();
            outputBuffer.owner = releaser;
            this.availableOutputBuffers.add(outputBuffer);
        }
    }

    public abstract void decodeInputBuffer(QueuedInputBuffer inputBuffer);

    public abstract TimeSeriesIndex createOutputBuffer();

    @Override
    public final Object dequeueInputBuffer() {
        // Throws if an earlier buffer was dequeued but not yet released.
        CoreHelpers.checkStateTrue(this.currentBuffer == null);
        if (this.freeInputBuffers.isEmpty()) {
            return null;
        }
        QueuedInputBuffer inputBuffer = (QueuedInputBuffer) this.freeInputBuffers.pollFirst();
        this.currentBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public void flush() {
        // outputStartTimeUs survives a flush; only sequence numbering and the reference time
        // restart.
        this.nextSequenceNumber = 0L;
        this.referenceTimeUs = 0L;
        while (!this.pendingBuffers.isEmpty()) {
            InputBuffer inputBuffer = (QueuedInputBuffer) this.pendingBuffers.poll();
            inputBuffer.clear();
            this.freeInputBuffers.add(inputBuffer);
        }
        InputBuffer current = this.currentBuffer;
        if (current != null) {
            current.clear();
            this.freeInputBuffers.add(current);
            this.currentBuffer = null;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public final void setOutputStartTimeUs(long timeUs) {
        this.outputStartTimeUs = timeUs;
    }

    @Override
    public final void onWindowUpdate(long timeUs) {
        this.referenceTimeUs = timeUs;
    }

    @Override
    public final void releaseOutputBuffer(Object obj) {
        LongValueHolder input = (LongValueHolder) obj;
        // Only the buffer last returned by dequeueInputBuffer is accepted.
        CoreHelpers.checkArgument(input == this.currentBuffer);
        QueuedInputBuffer inputBuffer = (QueuedInputBuffer) input;
        long startTimeUs = this.outputStartTimeUs;
        // Buffers before the output start time are recycled instead of queued.
        if (!inputBuffer.isEndOfStream() && inputBuffer.timeUs != Long.MIN_VALUE && startTimeUs != EnginePlayer.TIME_UNSET && inputBuffer.timeUs < startTimeUs) {
            // Example: with a start time of 10_000_000 us, a buffer at 9_000_000 lands here, while
            // end-of-stream buffers and buffers timed Long.MIN_VALUE never do.
            inputBuffer.clear();
            this.freeInputBuffers.add(inputBuffer);
        } else {
            // Queued buffers are numbered 0, 1, 2 and so on in release order until the next flush.
            long sequence = this.nextSequenceNumber;
            this.nextSequenceNumber = 1 + sequence;
            inputBuffer.sequence = sequence;
            this.pendingBuffers.add(inputBuffer);
        }
        this.currentBuffer = null;
    }

    @Override
    public SubtitleOutput dequeueOutputBuffer() {
        // Checked first so that a decoded result always has an output buffer to go into.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!this.pendingBuffers.isEmpty()) {
            InputBuffer nextInput = (QueuedInputBuffer) this.pendingBuffers.peek();
            // Example: with referenceTimeUs at 5_000_000 and the head at 6_000_000, nothing is
            // decoded and the head stays queued until onWindowUpdate moves the reference time past
            // it.
            if (nextInput.timeUs > this.referenceTimeUs) {
                return null;
            }
            QueuedInputBuffer inputBuffer = (QueuedInputBuffer) this.pendingBuffers.poll();
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutput output = (SubtitleOutput) this.availableOutputBuffers.pollFirst();
                // An end-of-stream input is answered with flag 4 added and is not decoded.
                output.addFlag(4);
                inputBuffer.clear();
                this.freeInputBuffers.add(inputBuffer);
                return output;
            }
            decodeInputBuffer(inputBuffer);
            if (isOutputReady()) {
                TimeSeriesIndex subtitle = createOutputBuffer();
                SubtitleOutput output2 = (SubtitleOutput) this.availableOutputBuffers.pollFirst();
                long timeUs = inputBuffer.timeUs;
                output2.timeUs = timeUs;
                output2.subtitle = subtitle;
                output2.subsampleOffsetUs = timeUs;
                inputBuffer.clear();
                this.freeInputBuffers.add(inputBuffer);
                return output2;
            }
            // Decoded input that produced no output is recycled, and the loop moves on to the next
            // due buffer.
            inputBuffer.clear();
            this.freeInputBuffers.add(inputBuffer);
        }
        // Null here means the pending queue ran empty.
        return null;
    }

    public abstract boolean isOutputReady();
}
