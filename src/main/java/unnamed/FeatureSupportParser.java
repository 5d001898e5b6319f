package unnamed;

/**
 * Reads a FeatureSupport from the wire through its builder.
 */
public final class FeatureSupportParser extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return parsePartialInto(new FeatureSetBuilder(), input, extensionRegistry);
    }
}
