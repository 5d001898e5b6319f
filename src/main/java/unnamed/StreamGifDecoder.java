/*
 * Decodes GIF images that arrive as an InputStream by buffering the whole stream into memory and
 * passing the bytes, wrapped in a ByteBuffer, to a GifDecoder. handles accepts a stream only when
 * GIF decoding is not disabled in the options and the header parsers report the GIF type; decode
 * then buffers and passes width, height and options through unchanged.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayPool arrayPool;
    public final GifDecoder gifDecoder;
    /**
     * Header parsers given to ImageHeaderUtils for type detection.
     */
    public final ArrayList sources;

    public StreamGifDecoder(ArrayList parsers, GifDecoder gifDecoder, ArrayPool arrayPool) {
        this.sources = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions2 options) {
        byte[] data;
        InputStream inputStream = (InputStream) source;
        // Reads in 16 KiB chunks until read returns -1; a 40 KiB stream takes three reads with
        // data plus one returning -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[16384];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Level 5 is Log.WARN; a read error makes decode return null instead of propagating
            // the exception.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data == null) {
            return null;
        }
        return this.gifDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }

    @Override
    public final boolean handles(Object source, DecodeOptions2 options) {
        InputStream inputStream = (InputStream) source;
        // The disable option is checked first, so when it is set no header detection runs on the
        // stream.
        if (!((Boolean) options.get(OptionKeys.disableGifDecoding)).booleanValue() && ImageHeaderUtils.getImageType(this.sources, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF) {
            return true;
        }
        return false;
    }
}
