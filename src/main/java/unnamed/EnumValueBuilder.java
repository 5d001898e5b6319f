/*
 * Gathers the name, number and options of one enum value and builds an EnumValueDescriptorMessage
 * from them. Fields arrive either from mergeFromInput, which reads the wire format, or from
 * mergeFromMessage, which copies the set fields of another message; each route sets the matching
 * presenceFlags bit. Options start in the plain options field and move into optionsBuilder when
 * ensureOptionsBuilder first runs, after which only the builder holds them. currentOptions and
 * buildPartial read from whichever one holds them.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

/**
 * Builds an EnumValueDescriptorMessage. presenceFlags marks name (0x1), number (0x2) and options
 * (0x4) as set; the options live in optionsBuilder once it exists.
 */
public final class EnumValueBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    public int presenceFlags;
    /**
     * Serializable because it holds either a String or the raw bytes that readBytes returns.
     */
    public Serializable name = "";
    public int number;
    public EnumValueOptionsMessage options;
    public SingleFieldBuilder optionsBuilder;

    public EnumValueBuilder() {
    }

    public EnumValueBuilder(BuilderParent parent) {
        super(parent);
    }

    /** Moves the options into a field builder, made once. */
    public SingleFieldBuilder ensureOptionsBuilder() {
        // The builder is created only once. options is then cleared so optionsBuilder is the only
        // holder and no stale copy is read later.
        if (optionsBuilder == null) {
            optionsBuilder = new SingleFieldBuilder(options == null ? EnumValueOptionsMessage.DEFAULT_INSTANCE : options,
                    getParentForChildren(), isClean());
            options = null;
        }
        return optionsBuilder;
    }

    private EnumValueOptionsMessage currentOptions() {
        if (optionsBuilder != null) {
            return (EnumValueOptionsMessage) optionsBuilder.getMessage();
        }
        return options == null ? EnumValueOptionsMessage.DEFAULT_INSTANCE : options;
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.enumValueDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.enumValueFieldAccessorTable.initialize(EnumValueDescriptorMessage.class, EnumValueBuilder.class);
    }

    @Override
    public EnumValueDescriptorMessage getDefaultInstanceForType() {
        return EnumValueDescriptorMessage.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        // Options are checked only when bit 0x4 is set, so options that were never set never make
        // the value uninitialized.
        return (presenceFlags & 0x4) == 0 || currentOptions().isInitialized();
    }

    @Override
    public EnumValueDescriptorMessage build() {
        EnumValueDescriptorMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public EnumValueDescriptorMessage buildPartial() {
        EnumValueDescriptorMessage result = new EnumValueDescriptorMessage(this);
        result.name = name;
        result.number = number;
        // Options are assigned only when set; otherwise the result's options field is left
        // unassigned.
        if ((presenceFlags & 0x4) != 0) {
            result.options = optionsBuilder == null ? options : (EnumValueOptionsMessage) optionsBuilder.build();
        }
        result.presenceFlags = presenceFlags;
        // -1 marks the result's initialization state as not yet computed.
        result.memoizedIsInitialized = -1;
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        if (other instanceof EnumValueDescriptorMessage) {
            mergeFromMessage((EnumValueDescriptorMessage) other);
            return this;
        }
        return super.mergeFromMessage(other);
    }

    /** Set fields of other replace these; options merge. */
    public void mergeFromMessage(EnumValueDescriptorMessage other) {
        // Merging the default instance changes nothing, so it returns early.
        if (other == EnumValueDescriptorMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.presenceFlags & 0x1) != 0) {
            name = other.name;
        }
        if (other.hasNumber()) {
            number = other.number;
        }
        if (other.hasOptions()) {
            // An existing builder merges in place. Set, non-default options are first moved into a
            // new builder so both sets merge. Otherwise nothing here is worth keeping, and other's
            // options are taken as they are.
            if (optionsBuilder != null) {
                optionsBuilder.mergeFrom(other.getOptions());
            } else if ((presenceFlags & 0x4) != 0 && options != null && options != EnumValueOptionsMessage.DEFAULT_INSTANCE) {
                ensureOptionsBuilder().mergeFrom(other.getOptions());
            } else {
                options = other.getOptions();
            }
        }
        // Flags are ORed, so a field set on either side stays set; for example, 0x1 here and 0x6
        // in other give 0x7.
        presenceFlags |= other.presenceFlags;
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    @Override
    public EnumValueBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint (2 << 3 | 0), and
                // 26 is field 3 length-delimited.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readBytes();
                        presenceFlags |= 0x1;
                        break;
                    case 16:
                        number = input.readInt32();
                        presenceFlags |= 0x2;
                        break;
                    case 26:
                        // Options are merged into the builder, so repeated occurrences of field 3
                        // combine rather than replace one another.
                        input.mergeMessage(ensureOptionsBuilder().getBuilder(), extensionRegistry);
                        presenceFlags |= 0x4;
                        break;
                    default:
                        // Other fields are kept as unknown fields; a false result stops reading.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        } catch (IOException e) {
            throw BaseParser.throwUndeclared(e);
        } finally {
            // onChanged runs on every exit, even after a failed read that has already stored some
            // fields.
            onChanged();
        }
    }
}
