/*
 * Holds the options of one message type, of which only map_entry is a known field. PARSER reads
 * bytes into a fresh Builder, and buildPartial copies the builder's presence flag and value into a
 * new message. writeTo and getSerializedSize write field 7 only when it was present, followed by
 * the unknown fields. The Builder's merges keep the same rule: a value that is present replaces
 * the old one, and an absent value leaves it unchanged.
 */
package unnamed;

import java.io.IOException;

/**
 * The options of a message type as written in a file descriptor. Only map_entry, which marks the
 * generated entry type of a map field, is read; the other options and option extensions are kept
 * as unknown fields.
 */
public final class MessageOptions extends ProtoFlags {
    /**
     * The shared default instance, returned by both the message's and the builder's
     * getDefaultInstanceForType.
     */
    public static final MessageOptions s = new MessageOptions();
    public static final Parser<MessageOptions> PARSER = new BaseParser<MessageOptions>() {
        @Override
        public MessageOptions parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            // Each parse starts from a new Builder, so no state is carried over from one parse to
            // the next.
            return (MessageOptions) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /**
     * The presence flag is kept apart from the value, so an explicit false is still written and
     * merged, while a field that was never set is not.
     */
    public boolean hasMapEntry;
    public boolean mapEntry;

    private MessageOptions() {
    }

    private MessageOptions(Builder builder) {
        super(builder);
    }

    @Override
    public MessageOptions getDefaultInstanceForType() {
        return s;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.messageOptionsFieldAccessorTable.initialize(MessageOptions.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so a message is always initialized; for the same reason
        // the builder's build() can just return buildPartial().
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (hasMapEntry) {
            // Field number 7 is written only when it was set.
            output.writeBool(7, mapEntry);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // A memoizedSize of -1 means the size has not been computed yet; later calls return the
        // cached sum. computeBoolSize takes only the field number, since an encoded bool has the
        // same length whatever its value.
        if (size == -1) {
            size = (hasMapEntry ? CodedOutput.computeBoolSize(7) : 0) + getUnknownFields().getSerializedSize();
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
        // toBuilder copies the presence, the value and the unknown fields through mergeFrom.
        return new Builder().mergeFrom(this);
    }

    /** Builds a MessageOptions. */
    public static final class Builder extends AbstractMessageBuilder {
        private boolean hasMapEntry;
        private boolean mapEntry;

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.messageOptionsDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.messageOptionsFieldAccessorTable.initialize(MessageOptions.class, Builder.class);
        }

        @Override
        public MessageOptions getDefaultInstanceForType() {
            return s;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public MessageOptions build() {
            return buildPartial();
        }

        @Override
        public MessageOptions buildPartial() {
            MessageOptions result = new MessageOptions(this);
            result.hasMapEntry = hasMapEntry;
            result.mapEntry = mapEntry;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            // Another MessageOptions is merged field by field; any other Message goes to the
            // generic merge of the superclass.
            if (other instanceof MessageOptions) {
                return mergeFrom((MessageOptions) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(MessageOptions other) {
            // Only a map_entry that is present overwrites this builder's value, so merging options
            // without it keeps the current one; the unknown fields are merged in either case.
            if (other.hasMapEntry) {
                hasMapEntry = true;
                mapEntry = other.mapEntry;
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
                    // readTag gives 0 at the end of the input, which ends the parse normally.
                    if (tag == 0) {
                        return this;
                    } else if (tag == 56) {
                        mapEntry = input.readBool();
                        hasMapEntry = true;
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                }
            } catch (IOException e) {
                // The IOException is rethrown through BaseParser.throwUndeclared, because this
                // method declares no checked exception.
                throw BaseParser.throwUndeclared(e);
            } finally {
                // onChanged runs on every exit, including a failure, so the fields read before the
                // error stay in the builder.
                onChanged();
            }
        }
    }
}
