/*
 * Holds a protobuf Timestamp and writes it in wire form, omitting seconds or nanos when zero, plus
 * any unknown fields. The descriptor and field accessor table are looked up once, lazily, under
 * the class lock. table() and internalGetFieldAccessorTable go through getDescriptor, so the table
 * exists before it is used. Parsing runs through a fresh TimestampBuilder, and toBuilder copies
 * the nonzero fields back into one.
 */
package unnamed;

import java.io.IOException;

/**
 * The well-known Timestamp message: seconds (field 1) and nanos (field 2) since the Unix epoch.
 * TimestampBuilder builds it.
 */
public final class TimestampMessage extends ProtoFlags {
    public static final TimestampMessage DEFAULT_INSTANCE = new TimestampMessage();
    public static final Parser<TimestampMessage> PARSER = new BaseParser<TimestampMessage>() {
        @Override
        public TimestampMessage parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (TimestampMessage) parsePartialInto(new TimestampBuilder(), input, extensionRegistry);
        }
    };
    private static MessageDescriptor descriptor;
    private static FieldAccessorTable fieldAccessorTable;

    public long seconds;
    public int nanos;

    private TimestampMessage() {
    }

    public TimestampMessage(TimestampBuilder builder) {
        super(builder);
    }

    /** Its descriptor, found in the files Shellapi imports. */
    public static synchronized MessageDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = DependencyFileOne.fileDescriptor.findMessageType("google.protobuf.Timestamp");
            // The second dependency file is searched only when the first one lacks the type.
            if (descriptor == null) {
                descriptor = DependencyFileThree.fileDescriptor.findMessageType("google.protobuf.Timestamp");
            }
            // The accessor names are given in field order: seconds, then nanos.
            fieldAccessorTable = new FieldAccessorTable(descriptor, new String[] {"Seconds", "Nanos"});
        }
        return descriptor;
    }

    static FieldAccessorTable table() {
        // Called for its side effect: on first use it fills fieldAccessorTable, which the next
        // line needs.
        getDescriptor();
        return fieldAccessorTable.initialize(TimestampMessage.class, TimestampBuilder.class);
    }

    @Override
    public TimestampMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return table();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (seconds != 0L) {
            output.writeInt64(1, seconds);
        }
        if (nanos != 0) {
            output.writeInt32(2, nanos);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the sum mirrors writeTo's conditions and is then kept.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if (seconds != 0L) {
                size += CodedOutput.computeInt64Size(1, seconds);
            }
            if (nanos != 0) {
                size += CodedOutput.computeInt32Size(2, nanos);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public TimestampBuilder newBuilderForType() {
        return new TimestampBuilder();
    }

    @Override
    public TimestampBuilder newBuilderForType(BuilderParent parent) {
        return new TimestampBuilder(parent);
    }

    @Override
    public TimestampBuilder toBuilder() {
        // mergeFrom skips zero fields, which the new builder already holds as defaults, so the
        // copy is exact.
        return new TimestampBuilder().mergeFrom(this);
    }
}
