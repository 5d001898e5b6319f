/*
 * Collects an OptionValue's contents as unknown fields only, merging them from another OptionValue
 * or from a wire stream, then snapshots them into a new OptionValue in buildPartial. Each merge
 * ends with onChanged, so the change is reported wherever this builder is attached.
 */
package unnamed;

import java.io.IOException;

/**
 * Builds an OptionValue; every field it reads is kept as an unknown field.
 */
public final class OptionValueBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    public OptionValueBuilder() {
    }

    public OptionValueBuilder(BuilderParent parent) {
        super(parent);
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.featureSetDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.featureSetFieldAccessorTable.initialize(OptionValue.class, OptionValueBuilder.class);
    }

    @Override
    public OptionValue getDefaultInstanceForType() {
        return OptionValue.defaultInstance;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public OptionValue build() {
        // isInitialized always reports true, so build returns the partial result with no
        // required-field check.
        return buildPartial();
    }

    @Override
    public OptionValue buildPartial() {
        OptionValue result = new OptionValue(this);
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        // Another OptionValue goes to the typed overload below; any other message falls back to
        // the base class's generic merge.
        if (other instanceof OptionValue) {
            mergeFromMessage((OptionValue) other);
            return this;
        }
        return super.mergeFromMessage(other);
    }

    public void mergeFromMessage(OptionValue other) {
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    @Override
    public OptionValueBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                int tag = input.readTag();
                // Reading stops when readTag gives 0 or when parseUnknownField returns false;
                // either way the builder is returned with whatever was read so far.
                if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
                    return this;
                }
            }
        } catch (IOException e) {
            // mergeFromInput declares no checked exception, so the IOException is rethrown
            // unchecked through BaseParser.throwUndeclared.
            throw BaseParser.throwUndeclared(e);
        } finally {
            // onChanged runs in finally, so fields merged before an exception are still reported
            // as a change.
            onChanged();
        }
    }
}
