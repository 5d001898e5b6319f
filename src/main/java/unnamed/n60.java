package unnamed;

import java.io.IOException;

/**
 * A oneof of a message type as written in a file descriptor: its name. Its options are kept as
 * unknown fields.
 */
public final class n60 extends ProtoFlags {
    public static final n60 DEFAULT_INSTANCE = new n60();
    public static final Parser<n60> PARSER = new BaseParser<n60>() {
        @Override
        public n60 parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (n60) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    public boolean hasName;
    public String name = "";

    private n60() {
    }

    private n60(Builder builder) {
        super(builder);
    }

    @Override
    public n60 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.oneofFieldAccessorTable.initialize(n60.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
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
        return new Builder().mergeFrom(this);
    }

    /** Builds an n60. */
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
            return ValueDescriptors.oneofFieldAccessorTable.initialize(n60.class, Builder.class);
        }

        @Override
        public n60 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public n60 build() {
            return buildPartial();
        }

        @Override
        public n60 buildPartial() {
            n60 result = new n60(this);
            result.hasName = hasName;
            result.name = name;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof n60) {
                return mergeFrom((n60) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(n60 other) {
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
                throw BaseParser.throwUndeclared(e);
            } finally {
                onChanged();
            }
        }
    }
}
