/*
 * Wraps another media period so that playback stays between startUs and endUs, where an endUs of
 * Long.MIN_VALUE means the clip has no end. The wrapper hands itself to the child as the prepare
 * callback, and forwards onPrepared and load requests to the outer callback. selectTracks swaps
 * the outer ClippingSampleStream wrappers for their child streams on the way in and wraps the
 * child streams on the way out. Positions that come back from the child through selectTracks,
 * readDiscontinuity, seekToUs and the buffer queries are clamped to the clip. The initial
 * discontinuity is kept in pendingInitialDiscontinuityUs: selectTracks decides it,
 * readDiscontinuity reports it once, and seekToUs clears it.
 */
package unnamed;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public MediaPeriodCallback callback;
    /**
     * When non-null, this error makes onPrepared drop the child's signal and makes
     * maybeThrowPrepareError throw it ahead of any child error.
     */
    public IllegalClippingException pendingPrepareError;
    public final MediaPeriod mediaPeriod;
    /**
     * One entry per outer stream slot; it is rebuilt on each selectTracks call, and a null entry
     * is an empty slot.
     */
    public ClippingSampleStream[] sampleStreams;
    public long pendingInitialDiscontinuityUs;
    public long startUs;
    public long endUs;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.sampleStreams = new ClippingSampleStream[0];
        // TIME_UNSET marks "no pending discontinuity". When enabled, the first
        // discontinuity reported is startUs.
        this.pendingInitialDiscontinuityUs = enableInitialDiscontinuity ? startUs : EnginePlayer.TIME_UNSET;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public final void maybeThrowPrepareError() {
        try {
            IllegalClippingException illegalClippingException = this.pendingPrepareError;
            if (illegalClippingException != null) {
                throw illegalClippingException;
            }
            this.mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable thrown) {
            // The sneaky rethrow lets checked errors from the child escape a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final long selectTracks(TrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long discontinuityUs;
        SampleStream sampleStream;
        // The first pass unwraps each outer stream into the child's stream so that the child sees
        // its own streams. A null slot stays null.
        this.sampleStreams = new ClippingSampleStream[streams.length];
        SampleStream[] childStreams = new SampleStream[streams.length];
        int i = 0;
        while (true) {
            int length = streams.length;
            sampleStream = null;
            if (i >= length) {
                break;
            }
            ClippingSampleStream[] wrappers = this.sampleStreams;
            ClippingSampleStream clippingSampleStream = (ClippingSampleStream) streams[i];
            wrappers[i] = clippingSampleStream;
            if (clippingSampleStream != null) {
                sampleStream = clippingSampleStream.sampleStream;
            }
            childStreams[i] = sampleStream;
            i++;
        }
        long selectTracks = mediaPeriod.selectTracks(trackSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);

        long clipEndUs = this.endUs;
        // The child's position is never taken earlier than the requested one, and it is capped at
        // endUs when the clip has an end. For example, with positionUs 5,000,000, a child result
        // of 4,000,000 and endUs 10,000,000, this gives 5,000,000.
        long max = Math.max(selectTracks, positionUs);
        if (clipEndUs != Long.MIN_VALUE) {
            max = Math.min(max, clipEndUs);
        }
        Format format;
        // The initial discontinuity is kept only if the child moved before positionUs, or if a
        // selected format has samples that are not all sync samples. A child result of 0 clears it.
        if (!hasPendingDiscontinuity()) {
            discontinuityUs = EnginePlayer.TIME_UNSET;
        } else if (selectTracks < positionUs) {
            // The child moved back before the request, so the discontinuity is reported at the
            // clamped position: 5,000,000 in the example above.
            discontinuityUs = max;
        } else if (selectTracks == 0L) {
            discontinuityUs = EnginePlayer.TIME_UNSET;
        } else {
            discontinuityUs = EnginePlayer.TIME_UNSET;
            for (TrackSelection trackSelection : trackSelections) {
                if (trackSelection != null) {
                    format = trackSelection.getSelectedFormat();
                    // One selected format whose samples are not all sync samples is enough to keep
                    // the discontinuity. The loop stops at the first such format.
                    if (!MimeTypes.allSamplesAreSyncSamples(format.sampleMimeType, format.codecs)) {
                        discontinuityUs = max;
                        break;
                    }
                }
            }
        }
        this.pendingInitialDiscontinuityUs = discontinuityUs;
        int i2 = 0;
        while (i2 < streams.length) {
            SampleStream childStream = childStreams[i2];
            ClippingSampleStream[] wrappers = this.sampleStreams;
            if (childStream == null) {
                wrappers[i2] = null;
            } else {
                ClippingSampleStream clippingSampleStream2 = wrappers[i2];
                // An existing wrapper is reused only while it still wraps the same child stream. A
                // stream that the child replaced gets a new wrapper, which is then written back
                // into the caller's array.
                if (clippingSampleStream2 == null || clippingSampleStream2.sampleStream != childStream) {
                    wrappers[i2] = new ClippingSampleStream(this, childStream);
                }
            }
            streams[i2] = this.sampleStreams[i2];
            i2++;
        }
        return max;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        return mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final boolean isLoading() {
        return mediaPeriod.isLoading();
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        long clipEndUs = this.endUs;
        // Long.MIN_VALUE tells the caller that buffering has ended. It is returned when the child
        // has ended or when it has buffered up to endUs. For example, with endUs 10,000,000, a
        // child position of 10,000,000 gives Long.MIN_VALUE.
        if (bufferedPositionUs == Long.MIN_VALUE || !(clipEndUs == Long.MIN_VALUE || bufferedPositionUs < clipEndUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // This follows the same rule as getBufferedPositionUs: loading at or past endUs counts as
        // no further load.
        if (nextLoadPositionUs != Long.MIN_VALUE && (this.endUs == Long.MIN_VALUE || nextLoadPositionUs < this.endUs)) {
            return nextLoadPositionUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, ClampWindow seekParameters) {
        // A seek to the clip start is returned exactly, without asking the child to adjust it.
        if (positionUs == this.startUs) {
            return this.startUs;
        }
        ClampWindow adjustedParameters =

                seekParameters;

        long constrainValue = (long) this.startUs;
        // The tolerances are narrowed so that an adjusted seek cannot leave the clip. For example,
        // with startUs 2,000,000, positionUs 3,000,000 and toleranceBelow 5,000,000, the lower
        // tolerance becomes 1,000,000.
        long constrainValue2 = MediaUtil.clamp(adjustedParameters.toleranceBelow, 0L, positionUs - constrainValue);
        long constrainValue3 = MediaUtil.clamp(adjustedParameters.toleranceAbove, 0L, this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs);
        // A new ClampWindow is built only when a tolerance changed; otherwise the caller's object
        // is passed through unchanged.
        if (!(constrainValue2 == adjustedParameters.toleranceBelow && constrainValue3 == adjustedParameters.toleranceAbove)) {
            adjustedParameters = new ClampWindow(constrainValue2, constrainValue3);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, adjustedParameters);
    }

    public final boolean hasPendingDiscontinuity() {
        boolean pending = false;
        if (this.pendingInitialDiscontinuityUs != EnginePlayer.TIME_UNSET) {
            pending = true;

        }
        return pending;
    }

    @Override
    public final long readDiscontinuity() {
        // The pending value is cleared before the self-call, so that call takes the child branch
        // below. A child discontinuity wins over the initial one, and the initial one is returned
        // only when the child has none.
        if (hasPendingDiscontinuity()) {
            long initialDiscontinuityUs = this.pendingInitialDiscontinuityUs;
            this.pendingInitialDiscontinuityUs = EnginePlayer.TIME_UNSET;
            long childDiscontinuityUs = readDiscontinuity();
            if (childDiscontinuityUs != EnginePlayer.TIME_UNSET) {
                return childDiscontinuityUs;
            }
            return initialDiscontinuityUs;
        }

        long discontinuityUs = this.mediaPeriod.readDiscontinuity();
        if (discontinuityUs == EnginePlayer.TIME_UNSET) {
            return EnginePlayer.TIME_UNSET;
        }
        long clipStartUs = this.startUs;
        long clipEndUs = this.endUs;
        // The child's discontinuity is clamped into the clip. For example, with startUs 2,000,000,
        // a child value of 1,000,000 is reported as 2,000,000.
        long max = Math.max(discontinuityUs, clipStartUs);
        long min = clipEndUs == Long.MIN_VALUE ? max : Math.min(max, clipEndUs);

        return min;
    }

    @Override
    public final long seekToUs(long positionUs) {
        // An explicit seek replaces any pending initial discontinuity, so both this period's flag
        // and each wrapper's discontinuityPending flag are cleared before the child seeks.
        this.pendingInitialDiscontinuityUs = EnginePlayer.TIME_UNSET;
        for (ClippingSampleStream clippingSampleStream : this.sampleStreams) {
            if (clippingSampleStream != null) {
                clippingSampleStream.discontinuityPending = false;
            }
        }
        long seekToUs = this.mediaPeriod.seekToUs(positionUs);

        long clipStartUs = this.startUs;
        long clipEndUs = this.endUs;
        // The seek result is clamped to startUs and, when the clip has an end, to endUs.
        long max = Math.max(seekToUs, clipStartUs);
        if (clipEndUs != Long.MIN_VALUE) {
            max = Math.min(max, clipEndUs);
        }
        return max;
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {

        if (this.pendingPrepareError != null) {
            return;
        }
        MediaPeriodCallback callback = this.callback;
        // This throws NullPointerException if prepare was not called first.
        callback.getClass();
        callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader sequenceableLoader) {
        MediaPeriod loaderPeriod = (MediaPeriod) sequenceableLoader;
        SequenceableLoaderCallback callback = this.callback;
        callback.getClass();
        // Forwards the request with this wrapper as the source, so the caller sees the clipped
        // period and not the child.
        callback.onContinueLoadingRequested(this);
    }

    /**
     * Generic erasure makes this cast unchecked, so any Throwable is rethrown without being
     * declared. The return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
