/*
 * Collects the whole subtitle file in a growing buffer over repeated readSample calls. Once the
 * input ends, it decodes the file in one pass and emits each cue change as a sample on the track
 * that setListener registered. setListener must therefore run before the first readSample, because
 * track stays null until then. seekTo only rewinds the buffered length, so the next reads start
 * collecting from scratch; release resets the parser.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The extractor of a side-loaded subtitle file: reads the whole file, parses it with the parser
 * and writes one text sample (application/x-media3-cues) per time the shown cues change. A sample
 * holds the cues as a marshalled Bundle: "c" the cue Bundles (written by TaskDispatcher.DEFAULT),
 * "d" how long they show in microseconds.
 */
public final class ExtractorWrapper implements SampleSource {
    public final Transcoder parser;
    private TrackOutput track;
    /**
     * Starts at 1024 bytes and doubles whenever full; a 3000-byte file, for example, grows it to
     * 2048 and then to 4096.
     */
    private byte[] data = new byte[1024];
    /**
     * Number of file bytes collected so far; the decode covers data[0, length).
     */
    private int length;

    public ExtractorWrapper(Transcoder parser) {
        this.parser = parser;
    }

    @Override
    public SampleSource createChild() {
        return this;
    }

    @Override
    public boolean supportsInput(PositionInput input) {
        return true;
    }

    @Override
    public void setListener(ExtractorOutput output) {
        PlaybackConfig builder = new PlaybackConfig();
        builder.sampleMimeType = "application/x-media3-cues";
        track = output.track(0, 3);
        track.format(new Format(builder));
        output.endTracks();
        output.seekMap(new DurationOnlyMap(EnginePlayer.TIME_UNSET));
    }

    @Override
    public int readSample(PositionInput input, SeekPositionHolder positionHolder) throws java.io.IOException {
        // The buffer grows only when it is exactly full, so the read below always has room for at
        // least one byte.
        if (length == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        int read = input.read(data, length, data.length - length);
        if (read != -1) {
            length += read;
            // Returning 0 asks for another call; decoding waits until the input reports its end.
            return 0;
        }
        TimeSeriesIndex subtitle;
        try {
            subtitle = parser.decode(data, 0, length);
        } catch (AudioDecodeException e) {
            throw ParserException.createForMalformed("Subtitle parsing failed", e);
        }
        for (int i = 0; i < subtitle.size(); i++) {
            long timeUs = subtitle.timeAt(i);
            // Each sample lasts until the next cue time: times 0, 2000000 and 5000000 give
            // durations 2000000, 3000000 and TIME_UNSET for the last one.
            long durationUs = i + 1 < subtitle.size() ? subtitle.timeAt(i + 1) - timeUs : EnginePlayer.TIME_UNSET;
            ArrayList cueBundles = new ArrayList();
            for (Object cue : subtitle.getItemsAt(timeUs)) {
                cueBundles.add(TaskDispatcher.DEFAULT.apply(cue));
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("c", cueBundles);
            bundle.putLong("d", durationUs);
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(bundle);
            byte[] sample = parcel.marshall();
            // recycle returns the Parcel to Android's pool, so it must come after marshall has
            // copied the bytes out.
            parcel.recycle();
            track.sampleData(new SampleBuffer(sample), sample.length, 0);
            track.sampleMetadata(timeUs, 1, sample.length, 0, null);
        }
        // Returning -1 tells the caller that the whole file has been read and emitted.
        return -1;
    }

    @Override
    public void seekTo(long position, long timeUs) {
        length = 0;
    }

    @Override
    public void release() {
        parser.reset();
    }

    @Override
    public List getTracks() {
        return Collections.EMPTY_LIST;
    }
}
