package unnamed;

import java.util.List;

/**
 * The tracks chosen from one group and which of them plays now; updateSelectedTrack lets it
 * change that as buffering goes.
 */
public interface TrackSelection {
    Format getSelectedFormat();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, ChunkIterator[] mediaChunkIterators);

    int getSelectedIndex();

    int getSelectionReason();

    Object getSelectionData();
}
