package unnamed;

/**
 * Reads a ClientInfoMessage from the wire through its builder.
 */
public final class ClientInfoParser extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return parsePartialInto(new ValueBuilder(), input, extensionRegistry);
    }
}
