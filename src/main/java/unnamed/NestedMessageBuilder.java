/*
 * Builds a NestedMessage by gathering only unknown fields. Merging another NestedMessage copies
 * its unknown fields, and reading a stream adds each field as unknown until the input stops.
 * buildPartial passes this builder to the NestedMessage constructor and then calls onBuilt. build
 * does no initialization check and just calls buildPartial.
 */
package unnamed;

import java.io.IOException;

/**
 * Builds a NestedMessage; every field it reads is kept as an unknown field.
 */
public final class NestedMessageBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    public NestedMessageBuilder() {
    }

    public NestedMessageBuilder(BuilderParent parent) {
        super(parent);
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.methodOptionsDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.methodOptionsFieldAccessorTable.initialize(NestedMessage.class, NestedMessageBuilder.class);
    }

    @Override
    public NestedMessage getDefaultInstanceForType() {
        return NestedMessage.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public NestedMessage build() {
        return buildPartial();
    }

    @Override
    public NestedMessage buildPartial() {
        NestedMessage result = new NestedMessage(this);
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        // Another NestedMessage merges only its unknown fields; any other message type goes to the
        // superclass merge.
        if (other instanceof NestedMessage) {
            mergeMessage((NestedMessage) other);
            return this;
        }
        return super.mergeFromMessage(other);
    }

    public void mergeMessage(NestedMessage other) {
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    @Override
    public NestedMessageBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    /** Reads fields up to the end of input or an end-group tag. */
    public void mergeFromStream(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                int tag = input.readTag();
                // A tag of zero means no more input; a false return from parseUnknownField also
                // ends the loop.
                if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
                    return;
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked through BaseParser, so this method declares
            // none.
            throw BaseParser.throwUndeclared(e);
        } finally {
            // Runs whether the loop returns or throws, covering fields merged before an error.
            onChanged();
        }
    }
}
