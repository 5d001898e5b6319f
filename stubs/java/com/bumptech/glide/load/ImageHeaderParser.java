// Stand-in for the Glide image loader's header-parser interface
// (com.bumptech.glide.load.ImageHeaderParser), of which the code names only the ImageType enum:
// the parsers themselves are the project's unnamed.ImageTypeParser.
package com.bumptech.glide.load;

/**
 * Reads an image's type from its first bytes.
 */
public interface ImageHeaderParser {

    /**
     * The image types the decoders tell apart: GIF (decoded as an animation) or anything else.
     */
    enum ImageType {
        GIF,
        UNKNOWN
    }
}
