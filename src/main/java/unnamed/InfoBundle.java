/*
 * Message with two int64 fields, current (field 1) and total (field 2), plus the parser and
 * builder that make it. Parsing runs PARSER into a fresh Builder, whose mergeFromInput reads tags
 * until the input ends, and buildPartial then copies the builder's values into a new message.
 * Writing and sizing leave zero fields off the wire, and the computed size is cached in
 * memoizedSize.
 */
package unnamed;

import java.io.IOException;

/**
 * Download progress of an app being installed (AppDescriptors' progress): bytes done (field 1)
 * and total (field 2).
 */
public final class InfoBundle extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final InfoBundle DEFAULT_INSTANCE = new InfoBundle();
    /**
     * Each parse starts from a new Builder, so every parse goes through Builder.mergeFromInput.
     */
    public static final Parser<InfoBundle> PARSER = new BaseParser<InfoBundle>() {
        @Override
        public InfoBundle parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (InfoBundle) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    public long current;
    public long total;

    private InfoBundle() {
    }

    private InfoBundle(Builder builder) {
        super(builder);
    }

    @Override
    public InfoBundle getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return AppDescriptors.progressFieldAccessorTable.initialize(InfoBundle.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so every instance counts as initialized, and Builder.build
        // can return buildPartial's result without a check.
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // A zero value is not written, so a message whose fields are both zero writes only its
        // unknown fields. Reading it back still gives zero, because the fields default to zero.
        if (current != 0L) {
            output.writeInt64(1, current);
        }
        if (total != 0L) {
            output.writeInt64(2, total);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // A memoizedSize of -1 means the size has not been computed yet. For example, current =
        // 300 adds 3 bytes: 1 byte of tag and 2 bytes of varint.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if (current != 0L) {
                size += CodedOutput.computeInt64Size(1, current);
            }
            if (total != 0L) {
                size += CodedOutput.computeInt64Size(2, total);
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

    /** Builds an InfoBundle. */
    public static final class Builder extends AbstractMessageBuilder {
        private long current;
        private long total;

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return AppDescriptors.progressDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return AppDescriptors.progressFieldAccessorTable.initialize(InfoBundle.class, Builder.class);
        }

        @Override
        public InfoBundle getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public InfoBundle build() {
            return buildPartial();
        }

        @Override
        public InfoBundle buildPartial() {
            // The builder's values are copied into the result, so later changes to the builder
            // leave the built message as it is.
            InfoBundle result = new InfoBundle(this);
            result.current = current;
            result.total = total;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof InfoBundle) {
                return mergeFrom((InfoBundle) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(InfoBundle other) {
            // Only nonzero values overwrite this builder's fields. A zero in other cannot be told
            // apart from an unset field, so it keeps the value already here.
            if (other.current != 0L) {
                current = other.current;
            }
            if (other.total != 0L) {
                total = other.total;
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    int tag = input.readTag();
                    // A tag is the field number shifted left by 3, ORed with the wire type. Tag 0
                    // marks the end of the input, 8 is field 1 as a varint (1<<3|0), and 16 is
                    // field 2. A field 1 sent with any other wire type does not match and is kept
                    // as an unknown field.
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        current = input.readInt64();
                    } else if (tag == 16) {
                        total = input.readInt64();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            } catch (IOException e) {
                // mergeFromInput declares no IOException, so a read failure leaves it unchecked.
                throw BaseParser.throwUndeclared(e);
            } finally {
                // onChanged runs even after a failed or partial read, so a parent builder still
                // hears of the fields merged so far.
                onChanged();
            }
        }
    }
}
