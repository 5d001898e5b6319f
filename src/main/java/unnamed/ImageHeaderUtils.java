package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Static helpers. getImageType asks each ImageTypeParser in turn for the type of the stream's
 * image, rewinding the stream between them (up to 5 MiB of header are read).
 */
public final class ImageHeaderUtils {

    private ImageHeaderUtils() {
    }

    public static ImageHeaderParser.ImageType getImageType(List parsers, InputStream stream, ArrayPool arrayPool) {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        stream.mark(5 * 1024 * 1024);
        try {
            for (Object parser : parsers) {
                try {
                    ImageHeaderParser.ImageType type = ((ImageTypeParser) parser).getTypeFromStream(stream);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    stream.reset();
                }
            }
        } catch (IOException e) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
