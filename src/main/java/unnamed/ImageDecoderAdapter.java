/*
 * Decodes images through the platform ImageDecoder from either a ByteBuffer (kind 0) or an
 * InputStream (any other kind). Each input is turned into an ImageDecoder.Source, and width,
 * height and options are passed on unchanged to the shared SourceDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final SourceDecoder decoder;

    public ImageDecoderAdapter(int i) {
        this.kind = i;
        this.decoder = new SourceDecoder();
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions2 options) throws IOException {
        ImageDecoder.Source createSource;
        switch (this.kind) {
            case 0:
                createSource = ImageDecoder.createSource((ByteBuffer) obj);
                break;
            default:
                // The stream is passed through ByteBufferIo.fromStream before a source is made
                // from it.
                createSource = ImageDecoder.createSource(ByteBufferIo.fromStream((InputStream) obj));
                break;
        }
        return this.decoder.decode(createSource, width, height, options);
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions2 options) {
        // Every input of the right type is accepted; the casts only act as a type check, so an
        // input of the wrong type throws ClassCastException instead of returning false.
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return true;
            default:
                InputStream inputStream = (InputStream) obj;
                return true;
        }
    }
}
