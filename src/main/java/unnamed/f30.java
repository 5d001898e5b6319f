package unnamed;

/**
 * Reads a DescriptorProto from the wire through its builder.
 */
public final class f30 extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return parsePartialInto(new g30(), input, extensionRegistry);
    }
}
