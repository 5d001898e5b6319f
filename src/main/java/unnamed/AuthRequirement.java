/*
 * Holds a protocol-buffer message with four fields: a packed list of ints (field 1), an int (field
 * 2) and two booleans (fields 3 and 4). PARSER fills a fresh MessageBuilder2 from the input and
 * takes the partial message it builds. writeTo and getSerializedSize walk the fields in the same
 * order and skip the same defaults, so the computed size matches the bytes written. The size is
 * computed once and then memoized.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The access option a box API method declares (AuthOptionsHolder's option message): the required
 * permission numbers (field 1, packed), the required user class (2), whether the call must come
 * from the backend (3) and whether acting on behalf of another user is refused (4). MessageBuilder2
 * builds it.
 */
public final class AuthRequirement extends ProtoFlags implements ProtoMessageOrBuilder {
    /**
     * The instance with every field at its default, returned as this type's default instance.
     */
    public static final AuthRequirement DEFAULT_INSTANCE = new AuthRequirement();
    public static final Parser<AuthRequirement> PARSER = new BaseParser<AuthRequirement>() {
        @Override
        public AuthRequirement parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            // A read fault is rethrown as an InvalidProtocolBufferException that carries whatever
            // was parsed before the fault.
            return (AuthRequirement) parsePartialInto(new MessageBuilder2(), input, extensionRegistry);
        }
    };

    public List items = Collections.emptyList();
    public int intValue;
    public boolean boolValueA;
    public boolean boolValueB;
    public byte memoizedIsInitialized = -1;

    private AuthRequirement() {
    }

    public AuthRequirement(MessageBuilder2 builder) {
        super(builder);
    }

    /**
     * Counts the bytes of the packed values alone, without their tag or length; for items [1, 300]
     * that is 1 + 2 = 3.
     */
    private int itemsDataSize() {
        int size = 0;
        for (Object item : items) {
            size += CodedOutput.computeInt32SizeNoTag((Integer) item);
        }
        return size;
    }

    @Override
    public AuthRequirement getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return AuthOptionsHolder.optionNames.initialize(AuthRequirement.class, MessageBuilder2.class);
    }

    @Override
    public boolean isInitialized() {
        // The message has no required fields, so it is always initialized.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // In packed form the field has one tag and then the byte length, which must equal what
        // itemsDataSize gives getSerializedSize; an empty list writes nothing.
        if (!items.isEmpty()) {
            output.writeTag(1, CodedOutput.WIRETYPE_LENGTH_DELIMITED);
            output.writeRawVarint32(itemsDataSize());
            for (Object item : items) {
                output.writeInt32NoTag((Integer) item);
            }
        }
        // Fields at 0 or false are left out, and a reader then takes the default.
        if (intValue != 0) {
            output.writeInt32(2, intValue);
        }
        if (boolValueA) {
            output.writeBool(3, true);
        }
        if (boolValueB) {
            output.writeBool(4, true);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!items.isEmpty()) {
            // For items [1, 300]: tag 1 byte, plus a 1-byte length and 3 data bytes, gives 5.
            size += CodedOutput.computeTagSize(1) + CodedOutput.computeLengthDelimitedFieldSize(itemsDataSize());
        }
        if (intValue != 0) {
            size += CodedOutput.computeInt32Size(2, intValue);
        }
        if (boolValueA) {
            size += CodedOutput.computeBoolSize(3);
        }
        if (boolValueB) {
            size += CodedOutput.computeBoolSize(4);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public MessageBuilder2 newBuilderForType() {
        return new MessageBuilder2();
    }

    @Override
    public MessageBuilder2 newBuilderForType(BuilderParent parent) {
        return new MessageBuilder2(parent);
    }

    @Override
    public MessageBuilder2 toBuilder() {
        MessageBuilder2 builder = new MessageBuilder2();
        builder.mergeFromMessage(this);
        return builder;
    }
}
