package unnamed;

/**
 * One entry of the metadata of a track or sample. An entry may wrap metadata of another format
 * (getFormat and its bytes, getPayload) and may add to the media metadata shown to the user
 * (writeTo); by default it does neither.
 */
public interface SampleMetadata {
    default Format getFormat() {
        return null;
    }

    default byte[] getPayload() {
        return null;
    }

    default void writeTo(MetadataBuilder builder) {
    }
}
