/*
 * Extracts a PGS subtitle stream from SUP data into a single cue track. setListener must run
 * first: it creates the track and publishes the track's format and the seek map. Each readSample
 * call then reads one packet, turns it into a display set through frameWriter, records the set in
 * seekMap and schedules it on callback for timed output, which writes samples through emit. At end
 * of input, readSample flushes any pending end as a final sample and returns -1. seekTo and
 * release reset the decoder and pending state, and seekTo also restores an anchor pts from a
 * recorded display set.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PlayerController implements SampleSource {
    public final Task onFirstSample;
    public final Task onEnd;
    public final SupDecoder frameWriter;
    public final Format format;
    public final Task pending;
    public Long lastPts;
    public final Transform encoder;
    public final TypedDelegate pgsReader;
    public TrackOutput track;
    public final ConfigProvider callback;
    /**
     * Set either by the first emitted sample or at end of input, so onFirstSample runs at most
     * once on either path.
     */
    public boolean firstSampleSent;
    /**
     * Display sets seen so far; seekTo searches it by time, and setListener publishes it as the
     * seek map.
     */
    public final DurationList seekMap = new DurationList();

    public PlayerController(Format format, Task task, Task task2) {
        TypedDelegate readPgsSample = new TypedDelegate(10);
        ConfigProvider invoke = new ConfigProvider(0, false);
        ResultCallback resultCallback = new ResultCallback(invoke, readPgsSample);
        LazyInitializer lazyInitializer = new LazyInitializer(13);
        this.format = format;
        this.encoder = resultCallback;
        this.onFirstSample = task;
        this.onEnd = task2;
        this.pending = lazyInitializer;
        this.pgsReader = new TypedDelegate(21);
        this.frameWriter = new SupDecoder();
        this.callback = new ConfigProvider(5, false);
    }

    // Encodes a display set and writes it as one sample at the given time
    public static final void emit(PlayerController playerController, DurationHolder durationHolder, long j) {
        // track is set only by setListener, so calling emit before that throws through
        // throwUninitializedPropertyAccessException.
        byte[] bArr = (byte[]) playerController.encoder.invoke(durationHolder);
        TrackOutput trackOutput = playerController.track;
        if (trackOutput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("track");
            throw null;
        }
        SampleBuffer sampleBuffer = new SampleBuffer(bArr);
        // The payload is written before its metadata, and the metadata covers all bArr.length
        // bytes at offset 0, so each display set becomes one whole sample.
        trackOutput.sampleData(sampleBuffer, bArr.length, 0);
        TrackOutput trackOutput2 = playerController.track;
        if (trackOutput2 != null) {
            trackOutput2.sampleMetadata(j, 1, bArr.length, 0, null);
            if (!playerController.firstSampleSent) {
                playerController.firstSampleSent = true;
                playerController.onFirstSample.invoke();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("track");
        throw null;
    }

    @Override
    public final void release() {
        // Clears palettes, objects, composition and the window anchor, and drops any pending end
        // and display set; seekMap keeps its recorded entries.
        SupDecoder frameWriter = this.frameWriter;
        ((LinkedHashMap) frameWriter.palettes).clear();
        ((LinkedHashMap) frameWriter.objects).clear();
        frameWriter.clockOffset = 0;
        frameWriter.composition = null;
        ((InsetsHider) frameWriter.window).anchor = null;
        ConfigProvider callback = this.callback;
        callback.getClass();
        callback.pendingEnd = null;
        callback.pendingDisplaySet = null;
    }

    @Override
    public final boolean supportsInput(PositionInput positionInput) {
        positionInput.getClass();
        byte[] bArr = new byte[2];
        // Peeks rather than reads, so a later readSample still starts at the first byte; with end
        // of input allowed, a stream shorter than two bytes returns false.
        if (positionInput.tryPeekFully(bArr, 0, 2, true) && bArr[0] == 80 && bArr[1] == 71) {
            return true;
        }
        return false;
    }

    @Override
    public final SampleSource createChild() {
        return this;
    }

    @Override
    public final int readSample(PositionInput positionInput, SeekPositionHolder positionHolder) throws IOException {
        Format format = this.format;
        positionInput.getClass();
        positionHolder.getClass();
        long position = positionInput.getPosition();
        Long pts = null;
        try {
            // The TaskInvoker lets pgsReader read from positionInput; a null result means no
            // packet is left.
            SupPacket readPgsSample = this.pgsReader.readPgsSample(position, new TaskInvoker(this, 3, positionInput));
            ConfigProvider callback = this.callback;
            SupDecoder frameWriter = this.frameWriter;
            if (readPgsSample == null) {
                // A composition still open at the end of input means the END segment is missing
                if (((Composition) frameWriter.composition) != null) {
                    throw new PgsFormatException("SUP ended before END segment");
                }
                // A pending end time, left by scheduling or by seekTo, is flushed as one last
                // sample; with no pending display set, an empty one with no cues is written at
                // that time.
                Long l = (Long) callback.pendingEnd;
                if (l != null) {
                    long longValue = l.longValue();
                    DurationHolder durationHolder = (DurationHolder) callback.pendingDisplaySet;
                    if (durationHolder == null) {
                        durationHolder = new DurationHolder(0L, 0L, false, EmptyList2.INSTANCE);
                    }
                    emit(this, durationHolder, longValue);
                }
                callback.pendingDisplaySet = null;
                callback.pendingEnd = null;
                // Ensures onFirstSample still fires for a stream that produced no samples.
                if (!this.firstSampleSent) {
                    this.firstSampleSent = true;
                    this.onFirstSample.invoke();
                }
                return -1;
            }
            pts = readPgsSample.pts;
            DurationHolder displaySet = frameWriter.toDisplaySet(readPgsSample);
            // Packets that do not complete a display set give null and emit nothing; returning 0
            // tells the caller to keep reading.
            if (displaySet == null) {
                return 0;
            }
            this.seekMap.add(displaySet);
            // The display set goes to callback along with a reference to this instance's output
            // method, and callback uses that reference to write samples.
            callback.schedule(displaySet, new MovieActivityCallback(2, this, PlayerController.class, "output", "output(Lcom/lorrevex/app/nativevideo/SupDisplaySet;J)V", 0, 0, 11));
            return 0;
        } catch (IOException e2) {
            // Only format errors and early end of file become ParserException, tagged with the
            // track id, the byte offset and the packet's pts (null if the packet was never read);
            // other I/O errors propagate unchanged.
            if (!(e2 instanceof PgsFormatException) && !(e2 instanceof EOFException)) {
                throw e2;
            }
            throw ParserException.createForMalformed("SUP track=" + format.id + " offset=" + position + " pts=" + pts + ": " + e2.getMessage(), e2);
        } catch (RuntimeException e) {
            throw ParserException.createForMalformed("SUP bitmap track=" + format.id + " offset=" + position + ": " + e.getMessage(), e);
        }
    }

    @Override
    public final void seekTo(long j, long j2) {
        Long valueOf;
        this.lastPts = null;
        SupDecoder frameWriter = this.frameWriter;
        DurationList durationList = this.seekMap;
        // The scan holds seekMap's lock, since this object is also the one published as the seek
        // map.
        synchronized (durationList) {
            ArrayList items = durationList.items;
            int size = items.size();
            DurationHolder match = null;
            for (int i = 0; i < size; i++) {
                DurationHolder durationHolder = (DurationHolder) items.get(i);
                // Only an exact time match restores an anchor: seeking to 2000000 with sets at
                // 1500000 and 2000000 takes the second set's anchorPts, while any other time
                // leaves the anchor null.
                if (durationHolder.timeUs == j) {
                    match = durationHolder;
                    break;
                }
            }
            valueOf = match != null ? Long.valueOf(match.anchorPts) : null;
        }
        ((LinkedHashMap) frameWriter.palettes).clear();
        ((LinkedHashMap) frameWriter.objects).clear();
        frameWriter.clockOffset = 0;
        frameWriter.composition = null;
        ((InsetsHider) frameWriter.window).anchor = valueOf;
        ConfigProvider callback = this.callback;
        callback.getClass();
        // A positive second argument becomes the pending end, so the next end of input flushes a
        // sample at that time; 0 or less clears it.
        callback.pendingEnd = j2 > 0 ? Long.valueOf(j2) : null;
        callback.pendingDisplaySet = null;
    }

    @Override
    public final List getTracks() {
        IndexedIterableView indexedIterableView = ImmutableList2.EMPTY_ITERATOR;
        return ArrayImmutableList.EMPTY;
    }

    @Override
    public final void setListener(ExtractorOutput extractorOutput) {
        extractorOutput.getClass();
        TrackOutput track = extractorOutput.track(0, 3);
        track.getClass();
        this.track = track;
        PlaybackConfig buildUpon = this.format.buildUpon();
        buildUpon.sampleMimeType = MimeTypes.normalize("application/x-media3-cues");
        buildUpon.codecs = "application/pgs";
        buildUpon.roleFlags = 2;
        track.format(new Format(buildUpon));
        // endTracks follows the single track, then the seek map is published; readSample relies on
        // track having been set by this point.
        extractorOutput.endTracks();
        extractorOutput.seekMap(this.seekMap);
    }
}
