/*
 * Holds one field or extension entry of a file descriptor, and reads, writes and sizes it by hand
 * in the protobuf wire format. A parse runs PARSER, then a new Builder, then mergeFromInput, which
 * fills the builder tag by tag before buildPartial copies the values into an instance. bitField
 * records whether number, label, type, extendee, oneofIndex and proto3Optional were set, and
 * writeTo, getSerializedSize and mergeFrom act on those only when their bit is on. name and
 * typeName have no bit and count as present only when non-empty. FieldDescriptor reads the built
 * instance: getType maps type through ordinal + 1, and isRepeated compares label with 3.
 */
package unnamed;

import java.io.IOException;

/**
 * One field of a message type (or an extension) as written in a file descriptor: its name,
 * number, label, type, the type name of a message or enum field, the extended type of an
 * extension, and its oneof. Its other fields are kept as unknown fields.
 */
public final class FieldDescriptorProto extends ProtoFlags {
    public static final FieldDescriptorProto DEFAULT_INSTANCE = new FieldDescriptorProto();
    public static final Parser<FieldDescriptorProto> PARSER = new BaseParser<FieldDescriptorProto>() {
        @Override
        public FieldDescriptorProto parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (FieldDescriptorProto) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /** Bits: 0x1 number, 0x2 label, 0x4 type, 0x8 extendee, 0x10 oneofIndex, 0x20 proto3Optional. */
    public int bitField;
    public String name = "";
    public String extendee = "";
    public int number;
    /**
     * Values used when the wire omits these fields: label 1, and type 1, which
     * FieldDescriptor.getType maps to DOUBLE.
     */
    public int label = 1;
    public int type = 1;
    public String typeName = "";
    public int oneofIndex;
    public boolean proto3Optional;

    private FieldDescriptorProto() {
    }

    private FieldDescriptorProto(Builder builder) {
        super(builder);
    }

    /** An extension names the type it extends. */
    public boolean isExtension() {
        // Tests the extendee bit rather than the string, so an extendee read from the wire marks
        // the field as an extension even when it is empty.
        return (bitField & 0x8) != 0;
    }

    public boolean hasOneofIndex() {
        return (bitField & 0x10) != 0;
    }

    @Override
    public FieldDescriptorProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.fieldFieldAccessorTable.initialize(FieldDescriptorProto.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // No field of this message is required, so every instance counts as initialized and
        // Builder.build can return buildPartial directly.
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Fields are written in field-number order (1, 2, 3, 4, 5, 6, 9, 17). The two strings
        // without a bit are skipped when empty, so an explicitly empty name is not written back.
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
        if ((bitField & 0x8) != 0) {
            output.writeString(2, extendee);
        }
        if ((bitField & 0x1) != 0) {
            output.writeInt32(3, number);
        }
        if ((bitField & 0x2) != 0) {
            output.writeInt32(4, label);
        }
        if ((bitField & 0x4) != 0) {
            output.writeInt32(5, type);
        }
        if (!typeName.isEmpty()) {
            output.writeString(6, typeName);
        }
        if ((bitField & 0x10) != 0) {
            output.writeInt32(9, oneofIndex);
        }
        if ((bitField & 0x20) != 0) {
            // Written whenever its bit is set, even when false, so a false proto3Optional read
            // from the wire survives a round trip.
            output.writeBool(17, proto3Optional);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet; after the first call the
        // cached sum is returned without walking the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name.isEmpty()) {
            size += computeStringSize(1, name);
        }
        if ((bitField & 0x8) != 0) {
            size += computeStringSize(2, extendee);
        }
        if ((bitField & 0x1) != 0) {
            size += CodedOutput.computeInt32Size(3, number);
        }
        if ((bitField & 0x2) != 0) {
            size += CodedOutput.computeInt32Size(4, label);
        }
        if ((bitField & 0x4) != 0) {
            size += CodedOutput.computeInt32Size(5, type);
        }
        if (!typeName.isEmpty()) {
            size += computeStringSize(6, typeName);
        }
        if ((bitField & 0x10) != 0) {
            size += CodedOutput.computeInt32Size(9, oneofIndex);
        }
        if ((bitField & 0x20) != 0) {
            // computeBoolSize takes only the field number, because a bool's value does not change
            // its encoded length.
            size += CodedOutput.computeBoolSize(17);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        return new Builder().mergeFrom(this);
    }

    /** Builds a FieldDescriptorProto. */
    public static final class Builder extends AbstractMessageBuilder {
        private int bitField;
        private String name = "";
        private String extendee = "";
        private int number;
        private int label = 1;
        private int type = 1;
        private String typeName = "";
        private int oneofIndex;
        private boolean proto3Optional;

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.fieldDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.fieldFieldAccessorTable.initialize(FieldDescriptorProto.class, Builder.class);
        }

        @Override
        public FieldDescriptorProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public FieldDescriptorProto build() {
            return buildPartial();
        }

        @Override
        public FieldDescriptorProto buildPartial() {
            FieldDescriptorProto result = new FieldDescriptorProto(this);
            // bitField is copied along with the values, so the built instance knows which optional
            // fields were set.
            result.bitField = bitField;
            result.name = name;
            result.extendee = extendee;
            result.number = number;
            result.label = label;
            result.type = type;
            result.typeName = typeName;
            result.oneofIndex = oneofIndex;
            result.proto3Optional = proto3Optional;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof FieldDescriptorProto) {
                return mergeFrom((FieldDescriptorProto) other);
            }
            return super.mergeFromMessage(other);
        }

        /**
         * A field keeps this builder's value unless other has it set (its bit is on, or for the
         * two strings, it is non-empty), and the bits are then ORed so fields set on either side
         * stay set. For example, merging a proto holding only number 5 into one holding label 3
         * keeps label 3 and adds number 5.
         */
        public Builder mergeFrom(FieldDescriptorProto other) {
            if (!other.name.isEmpty()) {
                name = other.name;
            }
            if ((other.bitField & 0x8) != 0) {
                extendee = other.extendee;
            }
            if ((other.bitField & 0x1) != 0) {
                number = other.number;
            }
            if ((other.bitField & 0x2) != 0) {
                label = other.label;
            }
            if ((other.bitField & 0x4) != 0) {
                type = other.type;
            }
            if (!other.typeName.isEmpty()) {
                typeName = other.typeName;
            }
            if ((other.bitField & 0x10) != 0) {
                oneofIndex = other.oneofIndex;
            }
            if ((other.bitField & 0x20) != 0) {
                proto3Optional = other.proto3Optional;
            }
            bitField |= other.bitField;
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    // A tag packs the field number and wire type as number << 3 | type: 10 is
                    // field 1 length-delimited, 24 is field 3 varint, 72 is field 9 varint and 136
                    // is field 17 varint. A tag of 0 means the input has ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            name = input.readString();
                            break;
                        case 18:
                            extendee = input.readString();
                            // Each read of an optional field also sets its bit, matching the bits
                            // that writeTo and mergeFrom test.
                            bitField |= 0x8;
                            break;
                        case 24:
                            number = input.readInt32();
                            bitField |= 0x1;
                            break;
                        case 32:
                            label = input.readEnum();
                            bitField |= 0x2;
                            break;
                        case 40:
                            // The value is stored as read; FieldDescriptor.getType indexes
                            // Type.values() with type - 1, so it relies on type lying between 1
                            // and 18.
                            type = input.readEnum();
                            bitField |= 0x4;
                            break;
                        case 50:
                            typeName = input.readString();
                            break;
                        case 72:
                            oneofIndex = input.readInt32();
                            bitField |= 0x10;
                            break;
                        case 136:
                            proto3Optional = input.readBool();
                            bitField |= 0x20;
                            break;
                        default:
                            // Any other tag goes to parseUnknownField; when that returns false,
                            // the loop stops and the builder is returned as filled so far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                    }
                }
            } catch (IOException e) {
                // This method does not declare IOException, so the exception is rethrown through
                // BaseParser.throwUndeclared.
                throw BaseParser.throwUndeclared(e);
            } finally {
                // finally calls onChanged on every exit, whether a normal return or an exception,
                // so a partly filled builder is still reported as changed.
                onChanged();
            }
        }
    }
}
