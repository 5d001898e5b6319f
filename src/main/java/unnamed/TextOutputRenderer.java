package unnamed;

import android.os.Looper;

/**
 * The subtitle renderer (media3's TextRenderer): hands cues to output on looper. legacyDecoding
 * lets it decode subtitle formats itself, not only cues parsed while extracting.
 */
public final class TextOutputRenderer extends MediaRenderer {
    public final PlayerHolder output;
    public final Looper looper;
    public boolean legacyDecoding;

    public TextOutputRenderer(PlayerHolder output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }

    @Override
    public int getTrackType() {
        return 3;
    }
}
