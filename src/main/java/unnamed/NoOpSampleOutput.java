/*
 * A track selection that never changes. Updates are ignored, and it reports index 0, reason 0 and
 * no selection data.
 */
package unnamed;

import java.util.List;

public final class NoOpSampleOutput extends TrackSelectionBase {
    @Override
    public final void updateSelectedTrack(long position, long bufferedDuration, long availableDuration, List queue, ChunkIterator[] chunkIterators) {
    }

    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    /**
     * The track group and track indices go straight to the base class.
     */
    public NoOpSampleOutput(MediaTrackGroup trackGroup, int[] tracks) {
        super(trackGroup, tracks);
    }
}
