package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A picture embedded in audio metadata (a FLAC picture block, which Vorbis comments carry Base64
 * encoded as METADATA_BLOCK_PICTURE); read parses one block.
 */
public final class PictureReader {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int depth;
    public final int colors;
    public final byte[] pictureData;

    public PictureReader(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /**
     * Reads the block's fields in order: type, MIME type (ASCII), description (UTF-8), width,
     * height, colour depth, number of colours and the picture bytes, each length and number a
     * 32-bit big-endian value.
     */
    public static PictureReader read(SampleBuffer buffer) {
        int pictureType = buffer.readUnsignedIntToInt();
        String mimeType = buffer.readString(buffer.readUnsignedIntToInt(), StandardCharsets.US_ASCII);
        String description = buffer.readString(buffer.readUnsignedIntToInt(), StandardCharsets.UTF_8);
        int width = buffer.readUnsignedIntToInt();
        int height = buffer.readUnsignedIntToInt();
        int depth = buffer.readUnsignedIntToInt();
        int colors = buffer.readUnsignedIntToInt();
        byte[] pictureData = new byte[buffer.readUnsignedIntToInt()];
        buffer.readBytes(pictureData, 0, pictureData.length);
        return new PictureReader(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }
}
