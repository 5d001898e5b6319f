package unnamed;

/**
 * Reads a DescriptorProto from the wire through its builder.
 */
public final class DescriptorProtoParser extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return parsePartialInto(new DescriptorProtoBuilder(), input, extensionRegistry);
    }
}
