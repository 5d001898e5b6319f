/*
 * Parses, builds and serializes a message whose every field, known or not, goes to the
 * unknown-field set. PARSER fills a fresh Builder through mergeFromInput, and buildPartial passes
 * that Builder to the ProtoFlags constructor. writeTo and getSerializedSize then work on the
 * unknown fields alone, and DEFAULT_INSTANCE is the empty message that both classes report as
 * their default.
 */
package unnamed;

import java.io.IOException;

/**
 * The options of an enum value as written in a file descriptor. None is read here: they and any
 * option extensions are kept as unknown fields, so the message writes back what it read.
 */
public final class EnumValueOptionsMessage extends ProtoFlags {
    public static final EnumValueOptionsMessage DEFAULT_INSTANCE = new EnumValueOptionsMessage();
    public static final Parser<EnumValueOptionsMessage> PARSER = new BaseParser<EnumValueOptionsMessage>() {
        @Override
        public EnumValueOptionsMessage parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (EnumValueOptionsMessage) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    private EnumValueOptionsMessage() {
    }

    private EnumValueOptionsMessage(Builder builder) {
        super(builder);
    }

    @Override
    public EnumValueOptionsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // The table comes from ValueDescriptors, and initialize is called with this class and its
        // Builder on every call; the Builder does the same.
        return ValueDescriptors.enumValueOptionsFieldAccessorTable.initialize(EnumValueOptionsMessage.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Unlike ExtensionRange, nothing is memoized here: the size is asked of the unknown-field
        // set on each call.
        return getUnknownFields().getSerializedSize();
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
        Builder builder = new Builder();
        // Copying the unknown fields copies the whole message, since they hold all of its content.
        builder.mergeUnknownFields(getUnknownFields());
        return builder;
    }

    /** Builds an EnumValueOptionsMessage from the fields it reads, all kept as unknown. */
    public static final class Builder extends AbstractMessageBuilder {
        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.enumValueOptionsDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.enumValueOptionsFieldAccessorTable.initialize(EnumValueOptionsMessage.class, Builder.class);
        }

        @Override
        public EnumValueOptionsMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public EnumValueOptionsMessage build() {
            // No field is required, as isInitialized is always true, so build skips any check and
            // returns the partial result.
            return buildPartial();
        }

        @Override
        public EnumValueOptionsMessage buildPartial() {
            EnumValueOptionsMessage result = new EnumValueOptionsMessage(this);
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            // A message of this type is merged by taking its unknown fields; any other message
            // goes through the superclass's generic merge.
            if (other instanceof EnumValueOptionsMessage) {
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }
            return super.mergeFromMessage(other);
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    int tag = input.readTag();
                    // Every tag, even one for an option this class could know, is stored by
                    // parseUnknownField; tag 0 or a false result from parseUnknownField ends the
                    // read and returns this builder.
                    if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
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
