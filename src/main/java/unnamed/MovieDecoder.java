package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes a frame of a video (MP4/MOV/3GP by their ftyp box, Matroska/WebM by their EBML
 * header) held in a ByteBuffer, through MediaMetadataRetriever and ByteBufferMediaDataSource.
 * The frame is fit into the wanted size with bitmaps of its own pool (BitmapPool kind 15).
 */
public final class MovieDecoder implements ResourceDecoder {
    public final BitmapPool pool;

    public MovieDecoder(BitmapPool pool) {
        this.pool = pool;
    }

    @Override
    public boolean handles(Object source, DecodeOptions2 options) {
        if (!(source instanceof ByteBuffer) || ((ByteBuffer) source).remaining() < 8) {
            return false;
        }
        ByteBuffer data = (ByteBuffer) source;
        int start = data.position();
        boolean mp4 = data.get(start + 4) == 'f' && data.get(start + 5) == 't' && data.get(start + 6) == 'y' && data.get(start + 7) == 'p';
        boolean matroska = data.getInt(start) == 0x1A45DFA3;
        return mp4 || matroska;
    }

    @Override
    public Resource decode(Object source, int width, int height, DecodeOptions2 options) throws IOException {
        Bitmap frame;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(new ByteBufferMediaDataSource((ByteBuffer) source));
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            throw new IOException("Can't read a video frame", e);
        }
        if (frame == null) {
            return null;
        }
        if (width > 0 && height > 0) {
            Bitmap fitted = BitmapScaling.fitCenter((BitmapCache) pool.bitmapCache, frame, width, height);
            if (fitted != frame) {
                ((BitmapCache) pool.bitmapCache).release(frame);
                frame = fitted;
            }
        }
        return new DrawableResource(new BitmapDrawable((Resources) null, frame), 1);
    }
}
