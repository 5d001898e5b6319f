package unnamed;

import android.os.Looper;

/** The timed metadata renderer (media3's MetadataRenderer): hands metadata to output on looper. */
public final class MetadataOutputRenderer extends MediaRenderer {
    public final PlayerHolder output;
    public final Looper looper;

    public MetadataOutputRenderer(PlayerHolder output, Looper looper) {
        this.output = output;
        this.looper = looper;
    }

    @Override
    public int getTrackType() {
        return 5;
    }
}
