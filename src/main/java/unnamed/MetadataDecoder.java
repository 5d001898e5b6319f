package unnamed;

import java.nio.ByteBuffer;

/**
 * Base of the decoders of a metadata sample: decode(inputBuffer) hands the sample's bytes, which
 * must start the buffer, to decode(inputBuffer, data).
 */
public abstract class MetadataDecoder {
    public final VorbisMetadata decode(LongValueHolder inputBuffer) {
        ByteBuffer data = inputBuffer.data;
        CoreHelpers.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return decode(inputBuffer, data);
    }

    public abstract VorbisMetadata decode(LongValueHolder inputBuffer, ByteBuffer data);
}
