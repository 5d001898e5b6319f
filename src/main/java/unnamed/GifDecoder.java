package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes GIF bytes into an animated drawable through the platform decoder (ImageDecoderAdapter,
 * buffer kind); gives null when the bytes can't be decoded.
 */
public final class GifDecoder {
    public final ImageDecoderAdapter decoder = new ImageDecoderAdapter(0);

    public Resource decode(ByteBuffer data, int width, int height, DecodeOptions2 options) {
        try {
            return decoder.decode(data, width, height, options);
        } catch (IOException e) {
            return null;
        }
    }
}
