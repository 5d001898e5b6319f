package unnamed;

/**
 * Reads an EnumValueDescriptorMessage from the wire through its builder.
 */
public final class EnumParser extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return parsePartialInto(new EnumValueBuilder(), input, extensionRegistry);
    }
}
