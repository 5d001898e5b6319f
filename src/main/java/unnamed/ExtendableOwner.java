package unnamed;

/**
 * Read access to extensions; count and index address repeated extension values.
 */
public interface ExtendableOwner extends ProtoMessageOrBuilder {
    Object getExtension(ExtensionLite extension);

    Object getExtension(ExtensionLite extension, int index);

    int getExtensionCount(ExtensionLite extension);

    boolean hasExtension(ExtensionLite extension);
}
