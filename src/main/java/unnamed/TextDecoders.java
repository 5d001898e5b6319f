package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a subtitle parser over a whole file at once: every group of cues it hands out is kept, and
 * looked up by time afterwards (the cues of the last group starting at or before the time).
 */
public final class TextDecoders implements TimeSeriesIndex {
    public final ArrayList<Frame> frames = new ArrayList<>();

    private TextDecoders() {
    }

    public static TextDecoders decodeAll(Transcoder parser, byte[] data, int offset, int length) {
        TextDecoders index = new TextDecoders();
        parser.decodeInto(data, offset, length, new DecodeCallback(EnginePlayer.TIME_UNSET, false), frame -> index.frames.add((Frame) frame));
        Collections.sort(index.frames, (a, b) -> Long.compare(a.timeUs, b.timeUs));
        return index;
    }

    /** The index of the first group starting after time, or size() when there is none. */
    @Override
    public int indexForTime(long time) {
        for (int i = 0; i < this.frames.size(); i++) {
            if (this.frames.get(i).timeUs > time) {
                return i;
            }
        }
        return this.frames.size();
    }

    @Override
    public List getItemsAt(long time) {
        int index = indexForTime(time) - 1;
        return index < 0 ? Collections.emptyList() : this.frames.get(index).items;
    }

    @Override
    public int size() {
        return this.frames.size();
    }

    @Override
    public long timeAt(int index) {
        return this.frames.get(index).timeUs;
    }
}
