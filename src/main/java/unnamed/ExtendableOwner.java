/*
 * Read access to a message's extensions: get a value, get one element of a repeated extension by
 * index, count its elements, and test whether it is present.
 */
package unnamed;

public interface ExtendableOwner extends ProtoMessageOrBuilder {
    Object getExtension(GeneratedExtensionRef extension);

    Object getExtension(GeneratedExtensionRef extension, int index);

    int getExtensionCount(GeneratedExtensionRef extension);

    boolean hasExtension(GeneratedExtensionRef extension);
}
