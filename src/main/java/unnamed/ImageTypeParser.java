package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads image type and orientation from either a stream or a buffer. The orientation calls also
 * take an ArrayPool.
 */
public interface ImageTypeParser {
  ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer);
  int getOrientationFromStream(InputStream is, ArrayPool arrayPool);
  int getOrientationFromBuffer(ByteBuffer buffer, ArrayPool arrayPool);
  ImageHeaderParser.ImageType getTypeFromStream(InputStream is);
}
