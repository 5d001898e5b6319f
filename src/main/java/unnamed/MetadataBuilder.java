package unnamed;

/**
 * The media metadata shown for an item, put together from the SampleMetadata entries of its
 * tracks; the entries read here add nothing to it.
 */
public final class MetadataBuilder {
}
