/*
 * Serializes enum options: each flag and the features message are written only when present, then
 * every uninterpreted option, then unknown fields. Presence of the flags and the features comes
 * from bits in bitField0. isInitialized and getSerializedSize each compute once and memoize, so
 * the message must not change after either is called. Parsing goes through a fresh
 * ListOptionBuilder each time.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The options of an enum type as written in a file descriptor: whether aliases are allowed
 * (field 2, here enabled), deprecated (3, here hidden), the legacy JSON field-conflict flag
 * (6, here deprecated), the features (7, the OptionValue) and the uninterpreted options (999).
 * bitField0 marks the first four set (1, 2, 4, 8). ListOptionBuilder builds it.
 */
public final class ListOption extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final ListOption defaultInstance = new ListOption();
    public static final Parser<ListOption> PARSER = new BaseParser<ListOption>() {
        @Override
        public ListOption parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            // Each parse gets its own new builder, so parses share no builder state.
            return (ListOption) parsePartialInto(new ListOptionBuilder(), input, extensionRegistry);
        }
    };

    /**
     * A set bit with a false boolean still writes that field, so presence and value are kept
     * apart.
     */
    public int bitField0;
    public boolean enabled;
    public boolean hidden;
    public boolean deprecated;
    public OptionValue value;
    public List items = Collections.emptyList();
    /**
     * -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;

    private ListOption() {
    }

    public ListOption(ListOptionBuilder builder) {
        super(builder);
    }

    /**
     * There is no has-method for enabled; writeTo and getSerializedSize test bit 1 directly.
     */
    public boolean hasHidden() {
        return (bitField0 & 2) != 0;
    }

    public boolean hasDeprecated() {
        return (bitField0 & 4) != 0;
    }

    public boolean hasValue() {
        return (bitField0 & 8) != 0;
    }

    public OptionValue getValue() {
        // Returns the shared default instead of null when features were never set, so callers need
        // no null check; hasValue still tells whether it was set.
        return value == null ? OptionValue.defaultInstance : value;
    }

    @Override
    public ListOption getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.listOptionFieldAccessorTable.initialize(ListOption.class, ListOptionBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        if (memoizedIsInitialized == -1) {
            // An absent features message counts as initialized and a present one must itself be
            // initialized. The &= keeps going after a false, so, for example, an uninitialized
            // features message plus one good option still gives false.
            boolean initialized = !hasValue() || getValue().isInitialized();
            for (Object item : items) {
                initialized &= ((RepeatedItemsMessage) item).isInitialized();
            }
            memoizedIsInitialized = (byte) (initialized ? 1 : 0);
        }
        return memoizedIsInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Fields go out in ascending number, 2, 3, 6, 7 and then 999, before unknown fields.
        if ((bitField0 & 1) != 0) {
            output.writeBool(2, enabled);
        }
        if (hasHidden()) {
            output.writeBool(3, hidden);
        }
        if (hasDeprecated()) {
            output.writeBool(6, deprecated);
        }
        if (hasValue()) {
            output.writeMessage(7, getValue());
        }
        for (Object item : items) {
            output.writeMessage(999, (MessageLite) item);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField0 & 1) != 0) {
                // computeBoolSize takes only the field number, since a bool's encoded size does
                // not depend on its value.
                size += CodedOutput.computeBoolSize(2);
            }
            if (hasHidden()) {
                size += CodedOutput.computeBoolSize(3);
            }
            if (hasDeprecated()) {
                size += CodedOutput.computeBoolSize(6);
            }
            if (hasValue()) {
                size += CodedOutput.computeMessageSize(7, getValue());
            }
            // Each uninterpreted option adds its own tag and length-prefixed size.
            for (Object item : items) {
                size += CodedOutput.computeMessageSize(999, (MessageLite) item);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public ListOptionBuilder newBuilderForType() {
        return new ListOptionBuilder();
    }

    @Override
    public ListOptionBuilder newBuilderForType(BuilderParent parent) {
        return new ListOptionBuilder(parent);
    }

    @Override
    public ListOptionBuilder toBuilder() {
        ListOptionBuilder builder = new ListOptionBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
