package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The extractor of a subtitle file no parser reads: it reports one text track whose format says
 * so (text/x-unknown, the file's own MIME type in codecs) and skips the file's bytes.
 */
public final class ExtractorAdapter implements SampleSource {
    public final Format format;
    public final int kind;
    private final byte[] scratch = new byte[4096];

    public ExtractorAdapter(Format format, int kind) {
        this.format = format;
        this.kind = kind;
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
        PlaybackConfig builder = format.buildUpon();
        builder.sampleMimeType = "text/x-unknown";
        builder.codecs = format.sampleMimeType;
        output.track(0, 3).format(new Format(builder));
        output.endTracks();
        output.seekMap(new DurationOnlyMap(EnginePlayer.TIME_UNSET));
    }

    @Override
    public int readSample(PositionInput input, SeekPositionHolder positionHolder) {
        return input.skipUpTo(scratch.length) == -1 ? -1 : 0;
    }

    @Override
    public void seekTo(long position, long timeUs) {
    }

    @Override
    public void release() {
    }

    @Override
    public List getTracks() {
        return Collections.EMPTY_LIST;
    }
}
