/*
 * Represents a single enum value descriptor message with three optional fields, tracked by
 * presence bits: name (1, field 1), number (2, field 2) and options (4, field 3).
 * getSerializedSize and writeTo check the same bits in the same order, and size, hash and
 * initialization state are memoized on first use. The static block builds DEFAULT_INSTANCE with
 * all bits clear and creates PARSER.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

public final class EnumValueDescriptorMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    private static final long serialVersionUID = 0;
    public int presenceFlags;
    /**
     * Holds either a decoded String or the raw ByteString2 read from input.
     */
    public volatile Serializable name;
    public int number;
    public EnumValueOptionsMessage options;
    public byte memoizedIsInitialized;
    public static final EnumValueDescriptorMessage DEFAULT_INSTANCE;
    public static final EnumParser PARSER;

    public EnumValueDescriptorMessage(AbstractMessageBuilder builder) {
        super(builder);
    }

    public EnumValueDescriptorMessage() {}

    public EnumValueOptionsMessage getOptions() {
        EnumValueOptionsMessage enumOptions = this.options;
        // Never returns null: when no options were set, the shared default options message is
        // returned, so presence must be tested with hasOptions.
        return enumOptions == null ? EnumValueOptionsMessage.DEFAULT_INSTANCE : enumOptions;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EnumValueDescriptorMessage)) {
            return super.equals(obj);
        }
        EnumValueDescriptorMessage other = (EnumValueDescriptorMessage) obj;
        int flags = this.presenceFlags;
        // Each field must agree on presence, and its value is compared only when both sides have
        // it; unknown fields must also be equal.
        if (((flags & 1) != 0) != ((other.presenceFlags & 1) != 0)
                || (flags & 1) != 0 && !this.getName().equals(other.getName())
                || this.hasNumber() != other.hasNumber() || this.hasNumber() && this.number != other.number
                || this.hasOptions() != other.hasOptions() || this.hasOptions() && !this.getOptions().equals(other.getOptions())
                || !this.getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    public boolean hasNumber() {
        return (this.presenceFlags & 2) != 0;
    }

    public boolean hasOptions() {
        return (this.presenceFlags & 4) != 0;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The decoded String replaces the bytes only when they are valid UTF-8. Invalid bytes stay
     * stored, so writeTo re-emits the original bytes, and each read decodes them again.
     */
    public String getName() {
        Serializable serializable = this.name;
        if (serializable instanceof String) {
            return (String) serializable;
        } else {
            ByteString2 byteString = (ByteString2) serializable;
            String n = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) this.name = n;
            return n;
        }
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        // -1 marks a size not yet computed; afterwards the cached value is returned, so fields
        // must not change after the first call.
        if (size != -1) return size;
        if ((this.presenceFlags & 1) != 0) size = ProtoFlags.computeStringSize(1, this.name);
        else size = 0;
        if ((this.presenceFlags & 2) != 0) {
            int size2 = CodedOutput.computeInt32Size(2, this.number);
            size += size2;
        }
        if ((this.presenceFlags & 4) != 0) {
            int size2 = CodedOutput.computeMessageSize(3, this.getOptions());
            size += size2;
        }
        this.memoizedSize = size = size + this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    public EnumValueBuilder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new EnumValueBuilder();
        } else {
            EnumValueBuilder builder = new EnumValueBuilder();
            builder.mergeFromMessage(this);
            return builder;
        }
    }

    @Override
    public int hashCode() {
        int n = this.memoizedHashCode;
        // 0 marks an uncomputed hash, so a true hash of 0 is recomputed on each call.
        if (n != 0) return n;
        // Starts from the descriptor's hash, then mixes in each present field together with its
        // field number through ObjectUtil.combineHash. Absent fields leave the value untouched.
        n = ValueDescriptors.enumValueDescriptor.hashCode() + 779;
        if ((this.presenceFlags & 1) != 0) {
            n = ObjectUtil.combineHash(n, 37, 1, 53) + this.getName().hashCode();
        }
        if (this.hasNumber()) {
            n = ObjectUtil.combineHash(n, 37, 2, 53) + this.number;
        }
        // Options are mixed in only when present; the running value is then multiplied by 29
        // before the unknown fields are added.
        int h = (this.hasOptions() ? ObjectUtil.combineHash(n, 37, 3, 53) + this.getOptions().hashCode() : n) * 29;
        h = h + this.getUnknownFields().hashCode();
        this.memoizedHashCode = h;
        return this.memoizedHashCode;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable table = ValueDescriptors.enumValueFieldAccessorTable;
        table.initialize(EnumValueDescriptorMessage.class, EnumValueBuilder.class);
        return table;
    }

    @Override
    public boolean isInitialized() {
        // -1 means unknown, 1 means true and 0 means false. The only check is that options, when
        // present, are themselves initialized, and the outcome is cached either way.
        byte n = this.memoizedIsInitialized;
        if (n == 1) return true;
        if (n == 0) return false;
        if (this.hasOptions() && !this.getOptions().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public ProtoMessageBuilder newBuilderForType(BuilderParent parent) {
        // The new builder starts with an empty name. When the static field-builder flag is on, its
        // options builder is created at once.
        EnumValueBuilder builder = new EnumValueBuilder(parent);
        builder.name = "";
        if (ProtoFlags.alwaysUseFieldBuilders) {
            builder.ensureOptionsBuilder();
        }
        return builder;
    }

    @Override
    public void writeTo(CodedOutput codedOutput) throws IOException {
        if ((this.presenceFlags & 1) != 0) {
            // name is passed as stored, either a String or raw bytes, so undecoded bytes are
            // written back unchanged.
            ProtoFlags.writeString(codedOutput, 1, this.name);
        }
        if ((this.presenceFlags & 2) != 0) {
            codedOutput.writeInt32(2, this.number);
        }
        if ((this.presenceFlags & 4) != 0) {
            codedOutput.writeMessage(3, this.getOptions());
        }
        this.getUnknownFields().writeTo(codedOutput);
    }

    @Override
    public ProtoMessageBuilder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // The version check runs before the default instance is built.
        ProtobufVersionCheck.checkVersionCheckDisabled("EnumValueDescriptorProto");
        EnumValueDescriptorMessage defaultInstance = new EnumValueDescriptorMessage();
        // Only name and number are set, so presenceFlags stays 0 and the default reports no
        // fields. memoizedIsInitialized is -1 so the first isInitialized call computes it.
        defaultInstance.name = "";
        defaultInstance.number = 0;
        defaultInstance.memoizedIsInitialized = -1;
        defaultInstance.name = "";
        DEFAULT_INSTANCE = defaultInstance;
        PARSER = new EnumParser();
    }
}
