/*
 * Holds one declaration's values with a presence bit per field. writeTo emits only the fields
 * whose bit is set, in field-number order, then the unknown fields, and getSerializedSize adds up
 * the same fields and caches the total. Builders come from newBuilderForType, or from toBuilder
 * seeded with this message, and PARSER reads the wire form back.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

/**
 * A declared extension number of an extension range as written in a file descriptor: the number
 * (field 1), the extension's full name (2, here text) and type (3, here label), and whether the
 * number is reserved (5, here enabled) or repeated (6, here visible). bitField marks them set in
 * that order (1, 2, 4, 8, 16). ValueMessageBuilder builds it and RequestParser parses it.
 */
public final class ValueMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    /**
     * Made by the private constructor, so bitField is 0 and no field counts as set.
     */
    public static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
    public static final RequestParser PARSER = new RequestParser();

    /**
     * A field whose bit is clear is neither written nor counted in the size, whatever its value.
     */
    public int bitField;
    public int number;
    public Serializable text = "";
    public Serializable label = "";
    public boolean enabled;
    public boolean visible;

    private ValueMessage() {
    }

    public ValueMessage(ValueMessageBuilder builder) {
        super(builder);
    }

    public boolean hasText() {
        return (bitField & 2) != 0;
    }

    public boolean hasLabel() {
        return (bitField & 4) != 0;
    }

    public boolean hasEnabled() {
        return (bitField & 8) != 0;
    }

    public boolean hasVisible() {
        return (bitField & 16) != 0;
    }

    @Override
    public ValueMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Initializes the shared table with this class and its builder class on each call; if the
        // Declaration type was not found, the static table is null and this call throws
        // NullPointerException.
        return ValueDescriptors.valueFieldAccessorTable.initialize(ValueMessage.class, ValueMessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so every instance counts as initialized.
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Field 1 has no has-method, so its bit is tested directly; tags go 1, 2, 3, 5, 6 with no
        // field 4.
        if ((bitField & 1) != 0) {
            output.writeInt32(1, number);
        }
        if (hasText()) {
            writeString(output, 2, text);
        }
        if (hasLabel()) {
            writeString(output, 3, label);
        }
        if (hasEnabled()) {
            output.writeBool(5, enabled);
        }
        if (hasVisible()) {
            output.writeBool(6, visible);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached total is returned, so it
        // reflects the fields as they were then.
        int size = memoizedSize;
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField & 1) != 0) {
                size += CodedOutput.computeInt32Size(1, number);
            }
            if (hasText()) {
                size += computeStringSize(2, text);
            }
            if (hasLabel()) {
                size += computeStringSize(3, label);
            }
            if (hasEnabled()) {
                // A bool's size depends only on its tag, so the value is not passed.
                size += CodedOutput.computeBoolSize(5);
            }
            if (hasVisible()) {
                size += CodedOutput.computeBoolSize(6);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public ValueMessageBuilder newBuilderForType() {
        return new ValueMessageBuilder();
    }

    @Override
    public ValueMessageBuilder newBuilderForType(BuilderParent parent) {
        return new ValueMessageBuilder(parent);
    }

    @Override
    public ValueMessageBuilder toBuilder() {
        ValueMessageBuilder builder = new ValueMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
