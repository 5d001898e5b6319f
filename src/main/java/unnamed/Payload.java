/*
 * A protobuf message with two optional int32 fields, numbered 1 and 2, whose presence bits in
 * bitField (0x1 and 0x2) decide what writeTo and getSerializedSize include; unknown fields follow
 * them. PARSER parses by filling a new MessageBuilder, and toBuilder copies this message into one.
 * getSerializedSize caches its total in memoizedSize so later calls reuse it.
 */
package unnamed;

import java.io.IOException;

/**
 * A range of reserved numbers of a message type as written in a file descriptor: firstValue
 * (field 1, inclusive) and secondValue (field 2, exclusive). bitField marks which were set.
 * MessageBuilder builds it.
 */
public final class Payload extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final Payload DEFAULT_INSTANCE = new Payload();
    /**
     * Only parsePartialFrom is overridden: it fills a fresh MessageBuilder through
     * parsePartialInto and casts the result, while BaseParser supplies the other parse methods.
     */
    public static final Parser<Payload> PARSER = new BaseParser<Payload>() {
        @Override
        public Payload parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (Payload) parsePartialInto(new MessageBuilder(), input, extensionRegistry);
        }
    };

    public int bitField;
    public int firstValue;
    public int secondValue;
    /** Cached isInitialized: -1 not yet checked. */
    public int memo = -1;

    private Payload() {
    }

    public Payload(MessageBuilder builder) {
        super(builder);
    }

    public boolean hasSecondValue() {
        // Presence comes from the bit, not the value, so a secondValue of 0 still counts as set
        // when bit 0x2 is on.
        return (bitField & 0x2) != 0;
    }

    @Override
    public Payload getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.payloadFieldAccessorTable.initialize(Payload.class, MessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so the check always passes and memo records 1.
        memo = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Only fields whose bit is set are written, field 1 before field 2; a value left at 0
        // without its bit is omitted.
        if ((bitField & 0x1) != 0) {
            output.writeInt32(1, firstValue);
        }
        if ((bitField & 0x2) != 0) {
            output.writeInt32(2, secondValue);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; with only bit 0x1 set and firstValue 5, the size is the
        // unknown-field size plus computeInt32Size(1, 5), and field 2 adds nothing.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutput.computeInt32Size(1, firstValue);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutput.computeInt32Size(2, secondValue);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public MessageBuilder newBuilderForType() {
        return new MessageBuilder();
    }

    @Override
    public MessageBuilder newBuilderForType(BuilderParent parent) {
        return new MessageBuilder(parent);
    }

    @Override
    public MessageBuilder toBuilder() {
        MessageBuilder builder = new MessageBuilder();
        // mergeFrom copies this message's fields, so the new builder starts from them rather than
        // from defaults.
        builder.mergeFrom(this);
        return builder;
    }
}
