/*
 * Holds one uninterpreted option as a protocol buffer message: the repeated name parts and several
 * value forms, each written only when its bit in bitField is set. PARSER fills a
 * RepeatedItemsBuilder from input, and toBuilder copies a message back into one through
 * mergeRepeated. isInitialized depends only on the name parts, each of which must have both its
 * fields, and caches the answer in initializedState. getSerializedSize caches in memoizedSize the
 * byte count of the same fields writeTo writes.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * An option whose name the parser of the .proto file did not resolve: the parts of its name
 * (field 2, the RepeatedItems) and its value as an identifier (3, here label), positive (4, count)
 * or negative integer (5, timestamp), double (6, ratio), bytes (7, color) or aggregate text
 * (8, note). bitField marks the values set (1, 2, 4, 8, 0x10, 0x20). RepeatedItemsBuilder builds it.
 */
public final class RepeatedItemsMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final RepeatedItemsMessage DEFAULT_INSTANCE = new RepeatedItemsMessage();
    public static final Parser<RepeatedItemsMessage> PARSER = new BaseParser<RepeatedItemsMessage>() {
        @Override
        public RepeatedItemsMessage parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (RepeatedItemsMessage) parsePartialInto(new RepeatedItemsBuilder(), input, extensionRegistry);
        }
    };

    public int bitField;
    public List items = Collections.emptyList();
    public Serializable label = "";
    public long count;
    public long timestamp;
    public double ratio;
    public ByteString2 color = ByteString2.EMPTY;
    public Serializable note = "";
    /** Cached isInitialized: -1 not yet checked, 0 false, 1 true. */
    public byte initializedState = -1;

    private RepeatedItemsMessage() {
    }

    public RepeatedItemsMessage(RepeatedItemsBuilder builder) {
        super(builder);
    }

    public boolean hasCount() {
        return (bitField & 0x2) != 0;
    }

    public boolean hasTimestamp() {
        return (bitField & 0x4) != 0;
    }

    public boolean hasRatio() {
        return (bitField & 0x8) != 0;
    }

    public boolean hasColor() {
        return (bitField & 0x10) != 0;
    }

    public boolean hasNote() {
        return (bitField & 0x20) != 0;
    }

    @Override
    public RepeatedItemsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.REPEATED_ITEMS_FIELD_ACCESSOR_TABLE.initialize(RepeatedItemsMessage.class, RepeatedItemsBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // The first call decides the answer and stores it; later calls return it without walking
        // items again.
        if (initializedState == -1) {
            initializedState = 1;
            // An empty items list leaves the state at 1. One uninitialized part sets 0, and the
            // loop goes on but never sets the state back to 1.
            for (Object item : items) {
                if (!((RepeatedItem) item).isInitialized()) {
                    initializedState = 0;
                }
            }
        }
        return initializedState == 1;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Name parts go out first, each as a field 2 message, then fields 3 to 8 in number order;
        // a value whose bit is clear is skipped whatever it holds.
        for (Object item : items) {
            output.writeMessage(2, (MessageLite) item);
        }
        // Label has no hasX method, so bit 0x1 is tested directly.
        if ((bitField & 0x1) != 0) {
            writeString(output, 3, label);
        }
        if (hasCount()) {
            output.writeInt64(4, count);
        }
        if (hasTimestamp()) {
            output.writeInt64(5, timestamp);
        }
        if (hasRatio()) {
            output.writeDouble(6, ratio);
        }
        if (hasColor()) {
            output.writeBytes(7, color);
        }
        if (hasNote()) {
            writeString(output, 8, note);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // This adds the same fields writeTo writes, under the same bit tests; -1 means not yet
        // computed.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            for (Object item : items) {
                size += CodedOutput.computeMessageSize(2, (MessageLite) item);
            }
            if ((bitField & 0x1) != 0) {
                size += computeStringSize(3, label);
            }
            if (hasCount()) {
                size += CodedOutput.computeInt64Size(4, count);
            }
            if (hasTimestamp()) {
                size += CodedOutput.computeInt64Size(5, timestamp);
            }
            if (hasRatio()) {
                // A double is always eight bytes, so only the field number affects its size.
                size += CodedOutput.computeDoubleSize(6);
            }
            if (hasColor()) {
                size += CodedOutput.computeBytesSize(7, color);
            }
            if (hasNote()) {
                size += computeStringSize(8, note);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public RepeatedItemsBuilder newBuilderForType() {
        return new RepeatedItemsBuilder();
    }

    @Override
    public RepeatedItemsBuilder newBuilderForType(BuilderParent parent) {
        return new RepeatedItemsBuilder(parent);
    }

    @Override
    public RepeatedItemsBuilder toBuilder() {
        // Copies this message's fields and bits into a new builder through mergeRepeated.
        RepeatedItemsBuilder builder = new RepeatedItemsBuilder();
        builder.mergeRepeated(this);
        return builder;
    }
}
