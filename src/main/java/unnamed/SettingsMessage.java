/*
 * Holds one RPC method descriptor as a protobuf message. PARSER reads wire data into a fresh
 * SettingsBuilder, which then yields the message; toBuilder goes the other way, merging this
 * message into a new builder. writeTo and getSerializedSize visit fields 1 to 6 in the same order,
 * each only when its bitField bit is set, and then the unknown fields, so the size counted matches
 * what is written. isInitialized turns only on the nested message.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

/**
 * An RPC method as written in a file descriptor: name (field 1), input type (2, here title),
 * output type (3, here description), options (4, the NestedMessage), and whether the client
 * (5, here enabled) or the server (6, here visible) streams. bitField marks them set in that order
 * (1, 2, 4, 8, 0x10, 0x20). SettingsBuilder builds it.
 */
public final class SettingsMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    /**
     * Built by the private constructor with every field empty and bitField 0;
     * getDefaultInstanceForType returns it.
     */
    public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    public static final Parser<SettingsMessage> PARSER = new BaseParser<SettingsMessage>() {
        @Override
        public SettingsMessage parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (SettingsMessage) parsePartialInto(new SettingsBuilder(), input, extensionRegistry);
        }
    };

    public int bitField;
    public Serializable name = "";
    public Serializable title = "";
    public Serializable description = "";
    public NestedMessage nestedMessage;
    public boolean enabled;
    public boolean visible;
    /** Cached isInitialized: -1 not yet checked, 0 false, 1 true. */
    public byte initializedState = -1;

    private SettingsMessage() {
    }

    public SettingsMessage(SettingsBuilder builder) {
        super(builder);
    }

    public boolean hasTitle() {
        return (bitField & 0x2) != 0;
    }

    public boolean hasDescription() {
        return (bitField & 0x4) != 0;
    }

    public boolean hasNestedMessage() {
        return (bitField & 0x8) != 0;
    }

    public boolean hasEnabled() {
        return (bitField & 0x10) != 0;
    }

    public boolean hasVisible() {
        return (bitField & 0x20) != 0;
    }

    public NestedMessage getNestedMessage() {
        // An unset nested message reads as NestedMessage.DEFAULT_INSTANCE, never null;
        // hasNestedMessage is what tells set from unset.
        return nestedMessage == null ? NestedMessage.DEFAULT_INSTANCE : nestedMessage;
    }

    @Override
    public SettingsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.SETTINGS_FIELD_ACCESSOR_TABLE.initialize(SettingsMessage.class, SettingsBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        if (initializedState == -1) {
            // Without a nested message the answer is 1; with one, it is that message's
            // isInitialized. The result is stored, so later calls skip the nested check.
            initializedState = (byte) (!hasNestedMessage() || getNestedMessage().isInitialized() ? 1 : 0);
        }
        return initializedState == 1;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Field 1 has no has-method, so its bit 0x1 is tested here directly.
        if ((bitField & 0x1) != 0) {
            writeString(output, 1, name);
        }
        if (hasTitle()) {
            writeString(output, 2, title);
        }
        if (hasDescription()) {
            writeString(output, 3, description);
        }
        if (hasNestedMessage()) {
            output.writeMessage(4, getNestedMessage());
        }
        if (hasEnabled()) {
            output.writeBool(5, enabled);
        }
        if (hasVisible()) {
            output.writeBool(6, visible);
        }
        // Unknown fields go last, after field 6, both here and in getSerializedSize.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks the size as not yet computed; after the first call the stored total is returned
        // without recounting.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += computeStringSize(1, name);
            }
            if (hasTitle()) {
                size += computeStringSize(2, title);
            }
            if (hasDescription()) {
                size += computeStringSize(3, description);
            }
            if (hasNestedMessage()) {
                size += CodedOutput.computeMessageSize(4, getNestedMessage());
            }
            if (hasEnabled()) {
                // A bool's size does not depend on its value: for field 5 the tag (5 << 3 | 0 =
                // 40) fits in one byte and the value takes one more, 2 bytes.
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
    public SettingsBuilder newBuilderForType() {
        return new SettingsBuilder();
    }

    @Override
    public SettingsBuilder newBuilderForType(BuilderParent parent) {
        return new SettingsBuilder(parent);
    }

    @Override
    public SettingsBuilder toBuilder() {
        SettingsBuilder builder = new SettingsBuilder();
        // Starts from an empty builder and merges this message in, so the builder begins with the
        // same set fields.
        builder.mergeSettings(this);
        return builder;
    }
}
