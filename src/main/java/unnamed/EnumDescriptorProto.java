/*
 * Reads and writes one enum type in the protocol buffer wire format: an optional name, a list of
 * EnumValueDescriptorMessage values, and any other fields kept as unknown fields. PARSER hands a
 * fresh Builder to mergeFromInput, which gathers the fields, and buildPartial copies them into a
 * new message. writeTo and getSerializedSize cover the same fields in the same order: name as
 * field 1, then each value as field 2, then the unknown fields. The size is cached after it is
 * first computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An enum type as written in a file descriptor: its name and values. Its other fields are kept
 * as unknown fields.
 */
public final class EnumDescriptorProto extends ProtoFlags {
    public static final EnumDescriptorProto DEFAULT_INSTANCE = new EnumDescriptorProto();
    /**
     * Each parse starts from an empty Builder, so fields from one parse never carry into the next.
     */
    public static final Parser<EnumDescriptorProto> PARSER = new BaseParser<EnumDescriptorProto>() {
        @Override
        public EnumDescriptorProto parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (EnumDescriptorProto) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    /**
     * hasName records whether field 1 was present, so a name is written and counted only when it
     * was set, even if it is empty.
     */
    public boolean hasName;
    public String name = "";
    public List<EnumValueDescriptorMessage> values = Collections.emptyList();

    private EnumDescriptorProto() {
    }

    private EnumDescriptorProto(Builder builder) {
        super(builder);
    }

    @Override
    public EnumDescriptorProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.enumFieldAccessorTable.initialize(EnumDescriptorProto.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // A message is initialized only when every value is; an empty list passes.
        for (EnumValueDescriptorMessage value : values) {
            if (!value.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Field order matches getSerializedSize below, so the computed size equals the bytes
        // written.
        if (hasName) {
            output.writeString(1, name);
        }
        for (EnumValueDescriptorMessage value : values) {
            output.writeMessage(2, value);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size is not computed yet; any other cached value is returned as it is,
        // without walking the values again.
        if (size != -1) {
            return size;
        }
        // Field 1 counts only when hasName is set, as in writeTo.
        size = hasName ? computeStringSize(1, name) : 0;
        for (EnumValueDescriptorMessage value : values) {
            size += CodedOutput.computeMessageSize(2, value);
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

    /** Builds an EnumDescriptorProto. */
    public static final class Builder extends AbstractMessageBuilder {
        private boolean hasName;
        private String name = "";
        /**
         * Mutable working list; values parsed or merged are appended here until the message is
         * built.
         */
        private final List<EnumValueDescriptorMessage> values = new ArrayList<>();

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.enumDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.enumFieldAccessorTable.initialize(EnumDescriptorProto.class, Builder.class);
        }

        @Override
        public EnumDescriptorProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            for (EnumValueDescriptorMessage value : values) {
                if (!value.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public EnumDescriptorProto build() {
            EnumDescriptorProto result = buildPartial();
            // build rejects a message whose values are not all initialized; buildPartial skips
            // this check.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public EnumDescriptorProto buildPartial() {
            EnumDescriptorProto result = new EnumDescriptorProto(this);
            result.hasName = hasName;
            result.name = name;
            // The list is copied and wrapped, so later changes to the builder's list never reach
            // an already built message.
            result.values = Collections.unmodifiableList(new ArrayList<>(values));
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            // Another EnumDescriptorProto takes the typed merge below; any other message goes
            // through the generic path.
            if (other instanceof EnumDescriptorProto) {
                return mergeFrom((EnumDescriptorProto) other);
            }
            return super.mergeFromMessage(other);
        }

        /**
         * A set name replaces this one, while values are appended, so merging the same message
         * twice lists its values twice.
         */
        public Builder mergeFrom(EnumDescriptorProto other) {
            if (other.hasName) {
                hasName = true;
                name = other.name;
            }
            values.addAll(other.values);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    // A tag is the field number shifted left by 3 combined with the wire type: 10
                    // is field 1 and 18 is field 2, both length-delimited (type 2).
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 stops reading and returns the builder as filled so far.
                        case 0:
                            return this;
                        case 10:
                            name = input.readString();
                            hasName = true;
                            break;
                        case 18:
                            values.add((EnumValueDescriptorMessage) input.readMessage(EnumValueDescriptorMessage.PARSER, extensionRegistry));
                            break;
                        default:
                            // Other fields are kept as unknown fields; a false result stops
                            // reading.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                    }
                }
            } catch (IOException e) {
                // The IOException is rethrown through BaseParser.throwUndeclared because this
                // method declares no checked exceptions.
                throw BaseParser.throwUndeclared(e);
            } finally {
                // onChanged runs on every exit, including a failed read that has already stored
                // some fields.
                onChanged();
            }
        }
    }
}
