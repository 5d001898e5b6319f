/*
 * Holds one dotted part of an option name as a protocol buffer message, with PARSER and Builder
 * turning wire bytes into instances and instances back into builders. Builder collects fields
 * through merges or mergeFromInput and records each set field in bitField. buildPartial copies
 * that state into a new message, and build also checks that both fields are present. The message
 * writes, sizes and checks itself from its own bitField, so a field is sent only when its bit is
 * set, even if its value equals the default.
 */
package unnamed;

import java.io.IOException;

/**
 * One dotted part of an option name in an uninterpreted option: the part (field 1) and whether it
 * names an extension (field 2). Both are required, so a part missing either is not initialized.
 */
public final class RepeatedItem extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final RepeatedItem DEFAULT_INSTANCE = new RepeatedItem();
    /**
     * Each parse fills a fresh Builder, so parses share no builder state.
     */
    public static final Parser<RepeatedItem> PARSER = new BaseParser<RepeatedItem>() {
        @Override
        public RepeatedItem parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (RepeatedItem) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /** Bits: 0x1 part, 0x2 isExtension. */
    public int bitField;
    public String part = "";
    public boolean isExtension;

    private RepeatedItem() {
    }

    private RepeatedItem(Builder builder) {
        super(builder);
    }

    @Override
    public RepeatedItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.namePartFieldAccessorTable.initialize(RepeatedItem.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // Both required bits must be set: 0x1 alone, a part without isExtension, gives false.
        return bitField == 0x3;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if ((bitField & 0x1) != 0) {
            output.writeString(1, part);
        }
        if ((bitField & 0x2) != 0) {
            output.writeBool(2, isExtension);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks a size not yet computed, and the first call stores the sum in memoizedSize.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += computeStringSize(1, part);
            }
            if ((bitField & 0x2) != 0) {
                // A bool value always takes one byte, so its size depends only on the field
                // number.
                size += CodedOutput.computeBoolSize(2);
            }
            memoizedSize = size;
        }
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

    /** Builds a RepeatedItem. */
    public static final class Builder extends AbstractMessageBuilder {
        private int bitField;
        private String part = "";
        private boolean isExtension;

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.namePartDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.namePartFieldAccessorTable.initialize(RepeatedItem.class, Builder.class);
        }

        @Override
        public RepeatedItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return bitField == 0x3;
        }

        @Override
        public RepeatedItem build() {
            RepeatedItem result = buildPartial();
            // The required-field rule is enforced only here; buildPartial returns the message
            // either way.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RepeatedItem buildPartial() {
            RepeatedItem result = new RepeatedItem(this);
            result.bitField = bitField;
            result.part = part;
            result.isExtension = isExtension;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof RepeatedItem) {
                return mergeFrom((RepeatedItem) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(RepeatedItem other) {
            if ((other.bitField & 0x1) != 0) {
                part = other.part;
            }
            if ((other.bitField & 0x2) != 0) {
                isExtension = other.isExtension;
            }
            // ORing the bits keeps fields set earlier in this builder; only fields set in other
            // overwrite values.
            bitField |= other.bitField;
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    // Tag 0 means the input ended. Tag 10 is field 1 with wire type 2 (1 << 3 | 2)
                    // and tag 16 is field 2 with wire type 0 (2 << 3); any other tag goes to
                    // parseUnknownField.
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        part = input.readString();
                        bitField |= 0x1;
                    } else if (tag == 16) {
                        isExtension = input.readBool();
                        bitField |= 0x2;
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            } catch (IOException e) {
                throw BaseParser.throwUndeclared(e);
            } finally {
                // This runs on every exit, a parse error included, so the parent learns of fields
                // read before the failure.
                onChanged();
            }
        }
    }
}
