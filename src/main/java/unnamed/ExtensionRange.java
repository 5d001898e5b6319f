/*
 * Parses, builds and serializes a range's start and end numbers, plus any unknown fields it met.
 * bitField records which of the two were set, so writeTo, getSerializedSize and mergeFrom act only
 * on set fields, and an unset 0 is never written. The Builder keeps its own copies of the three
 * fields, and buildPartial copies them into the new message.
 */
package unnamed;

import java.io.IOException;

/**
 * A range of extension numbers of a message type as written in a file descriptor: start
 * (inclusive) and end (exclusive). Its options are kept as unknown fields.
 */
public final class ExtensionRange extends ProtoFlags {
    public static final ExtensionRange DEFAULT_INSTANCE = new ExtensionRange();
    public static final Parser<ExtensionRange> PARSER = new BaseParser<ExtensionRange>() {
        @Override
        public ExtensionRange parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (ExtensionRange) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /** Bits: 0x1 start, 0x2 end. */
    public int bitField;
    /**
     * start and end are 0 when their bit is clear; only bitField tells an unset field from one set
     * to 0.
     */
    public int start;
    public int end;

    private ExtensionRange() {
    }

    private ExtensionRange(Builder builder) {
        super(builder);
    }

    @Override
    public ExtensionRange getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.extensionRangeFieldAccessorTable.initialize(ExtensionRange.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Fields go out in number order, start then end, followed by the unknown fields.
        if ((bitField & 0x1) != 0) {
            output.writeInt32(1, start);
        }
        if ((bitField & 0x2) != 0) {
            output.writeInt32(2, end);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks the size as not yet computed; the first result is stored in memoizedSize and
        // returned on later calls. Example: start 1 and end 5 with no unknown fields take 2 bytes
        // each (a one-byte tag and a one-byte varint), 4 in total.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutput.computeInt32Size(1, start);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutput.computeInt32Size(2, end);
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
        // toBuilder goes through mergeFrom, so the copy keeps the same set bits and unknown
        // fields.
        return new Builder().mergeFrom(this);
    }

    /** Builds an ExtensionRange. */
    public static final class Builder extends AbstractMessageBuilder {
        private int bitField;
        private int start;
        private int end;

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.extensionRangeDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.extensionRangeFieldAccessorTable.initialize(ExtensionRange.class, Builder.class);
        }

        @Override
        public ExtensionRange getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public ExtensionRange build() {
            return buildPartial();
        }

        @Override
        public ExtensionRange buildPartial() {
            ExtensionRange result = new ExtensionRange(this);
            result.bitField = bitField;
            result.start = start;
            result.end = end;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof ExtensionRange) {
                return mergeFrom((ExtensionRange) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(ExtensionRange other) {
            // Only fields set in other overwrite, and ORing the bits keeps fields set earlier.
            // Example: a builder holding start 5 (bit 0x1) that merges a range with only end 10
            // (0x2) ends with start 5, end 10 and bits 0x3.
            if ((other.bitField & 0x1) != 0) {
                start = other.start;
            }
            if ((other.bitField & 0x2) != 0) {
                end = other.end;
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
                    int tag = input.readTag();
                    // Tag 0 ends the read.
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        start = input.readInt32();
                        bitField |= 0x1;
                    } else if (tag == 16) {
                        end = input.readInt32();
                        bitField |= 0x2;
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            } catch (IOException e) {
                // The method declares no IOException, so a read failure leaves unchecked through
                // BaseParser.throwUndeclared, and onChanged still runs in the finally block.
                throw BaseParser.throwUndeclared(e);
            } finally {
                onChanged();
            }
        }
    }
}
