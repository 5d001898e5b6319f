/*
 * This is a protobuf message for a oneof declaration in a descriptor, with a Builder that parses,
 * merges and builds it. Only field 1, the name, is read into a Java field; every other tag goes
 * through parseUnknownField and is written back after the name. hasName tracks presence apart from
 * the value, so an explicitly set empty name is still written. PARSER fills a fresh Builder from
 * the input and returns its partial result.
 */
package unnamed;

import java.io.IOException;

/**
 * A oneof of a message type as written in a file descriptor: its name. Its options are kept as
 * unknown fields.
 */
public final class OneofDescriptorProto extends ProtoFlags {
    public static final OneofDescriptorProto DEFAULT_INSTANCE = new OneofDescriptorProto();
    public static final Parser<OneofDescriptorProto> PARSER = new BaseParser<OneofDescriptorProto>() {
        @Override
        public OneofDescriptorProto parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (OneofDescriptorProto) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /**
     * Presence flag for field 1: writeTo and getSerializedSize skip the name when it is false,
     * even if name holds text.
     */
    public boolean hasName;
    public String name = "";

    private OneofDescriptorProto() {
    }

    private OneofDescriptorProto(Builder builder) {
        super(builder);
    }

    @Override
    public OneofDescriptorProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.oneofFieldAccessorTable.initialize(OneofDescriptorProto.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so every instance counts as initialized.
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (hasName) {
            output.writeString(1, name);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks a size not yet computed, and the sum is cached in memoizedSize so later calls
        // skip the work. For example, a name "kind" adds 1 tag byte + 1 length byte + 4 bytes = 6,
        // plus the unknown fields.
        if (size == -1) {
            size = (hasName ? computeStringSize(1, name) : 0) + getUnknownFields().getSerializedSize();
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
        // This starts from an empty Builder and merges, so the name is copied only when this
        // message has it set.
        return new Builder().mergeFrom(this);
    }

    /** Builds an OneofDescriptorProto. */
    public static final class Builder extends AbstractMessageBuilder {
        private boolean hasName;
        private String name = "";

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.oneofDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.oneofFieldAccessorTable.initialize(OneofDescriptorProto.class, Builder.class);
        }

        @Override
        public OneofDescriptorProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public OneofDescriptorProto build() {
            // build does no initialization check because there are no required fields that could
            // be missing.
            return buildPartial();
        }

        @Override
        public OneofDescriptorProto buildPartial() {
            OneofDescriptorProto result = new OneofDescriptorProto(this);
            result.hasName = hasName;
            result.name = name;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            // A message of this exact type is merged field by field; any other message goes to the
            // generic merge.
            if (other instanceof OneofDescriptorProto) {
                return mergeFrom((OneofDescriptorProto) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(OneofDescriptorProto other) {
            // The name is copied only when other has it, so an unset name in other never wipes a
            // name already set here.
            if (other.hasName) {
                hasName = true;
                name = other.name;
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
                    // Tag 0 marks the end of the input.
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        name = input.readString();
                        hasName = true;
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            } catch (IOException e) {
                // The IOException is handed to BaseParser.throwUndeclared and its result is
                // thrown, since this method declares no checked exception.
                throw BaseParser.throwUndeclared(e);
            } finally {
                // The finally block makes onChanged run whether the loop ends normally or by an
                // exception, so fields read before a failure are followed by it too.
                onChanged();
            }
        }
    }
}
