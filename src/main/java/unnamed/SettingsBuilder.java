/*
 * Protobuf-style builder for a settings message with three string-or-bytes fields, one nested
 * message and two booleans. Each field's presence bit in bitField matches the built message's bit
 * one to one, and buildPartial copies only the flagged fields. The nested message is held directly
 * in nestedMessage until getNestedBuilder is called; from then on a SingleFieldBuilder owns it and
 * the plain field is cleared. mergeSettings, readFields, buildPartial and isInitialized each check
 * which form is active.
 */
package unnamed;

import java.io.Serializable;

public final class SettingsBuilder extends AbstractMessageBuilder
    implements ProtoMessageOrBuilder {

    /**
     * Presence bits 0x1 to 0x20 for name, title, description, nested message, enabled and visible,
     * in the same positions the built message uses.
     */
    public int bitField;

    public Serializable name;

    public Serializable title;

    public Serializable description;

    /**
     * Only meaningful while nestedBuilder is null; getNestedBuilder moves its value into the
     * builder and sets it to null.
     */
    public NestedMessage nestedMessage;
    public SingleFieldBuilder nestedBuilder;

    public boolean enabled;

    public boolean visible;

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable table = ValueDescriptors.SETTINGS_FIELD_ACCESSOR_TABLE;
        table.initialize(SettingsMessage.class, SettingsBuilder.class);
        return table;
    }

    public SettingsBuilder() {

        this.name = "";

        this.title = "";

        this.description = "";
        
        // With alwaysUseFieldBuilders set, the nested builder exists from the start, so later
        // nested reads go through it rather than nestedMessage.
        if (ProtoFlags.alwaysUseFieldBuilders) {
            getNestedBuilder();
        }
    }

    public SettingsBuilder(BuilderParent builderParent) {
        super(builderParent);
    }

    @Override
    public final MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.SETTINGS_DESCRIPTOR;
    }

    @Override
    public final MessageLite build() {
        // Fails when a present nested message reports that it is not initialized.
        SettingsMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageBuilder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final SettingsMessage buildPartial() {
        // Every field starts at its default; the nested message is assigned only when bit 0x8 is
        // set.
        SettingsMessage result = new SettingsMessage(this);
        result.name = "";
        result.title = "";
        result.description = "";
        result.enabled = false;
        result.visible = false;
        result.initializedState = -1;
        int from_bitField = bitField;
        int to_bitField = 0;
        if (from_bitField != 0) {
            if ((from_bitField & 0x1) != 0) {
                result.name = name;
                to_bitField |= 0x1;
            }
            if ((from_bitField & 0x2) != 0) {
                result.title = title;
                to_bitField |= 0x2;
            }
            if ((from_bitField & 0x4) != 0) {
                result.description = description;
                to_bitField |= 0x4;
            }
            if ((from_bitField & 0x8) != 0) {
                SingleFieldBuilder builder = this.nestedBuilder;
                // Builds from the nested builder when one exists, otherwise takes the stored
                // message.
                result.nestedMessage = builder == null ? nestedMessage : (NestedMessage) builder.build();
                to_bitField |= 0x8;
            }
            if ((from_bitField & 0x10) != 0) {
                result.enabled = enabled;
                to_bitField |= 0x10;
            }
            if ((from_bitField & 0x20) != 0) {
                result.visible = visible;
                to_bitField |= 0x20;
            }
            // E.g. bits 0x1 and 0x10 copy name and enabled and give the message a bitField of
            // 0x11.
            result.bitField |= to_bitField;
        }
        onBuilt();
        return result;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(Message other) {
        if (other instanceof SettingsMessage) {
            mergeSettings((SettingsMessage) other);
            return this;
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    /**
     * Merging the default instance does nothing; each field present in value overwrites this
     * builder's value, except the nested message, which is merged.
     */
    public final void mergeSettings(SettingsMessage value) {
        if (value == SettingsMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((value.bitField & 0x1) != 0) {
            this.name = value.name;
            this.bitField |= 0x1;
            onChanged();
        }
        if (value.hasTitle()) {
            this.title = value.title;
            this.bitField |= 0x2;
            onChanged();
        }
        if (value.hasDescription()) {
            this.description = value.description;
            this.bitField |= 0x4;
            onChanged();
        }
        if (value.hasNestedMessage()) {
            NestedMessage nested = value.getNestedMessage();
            SingleFieldBuilder builder = this.nestedBuilder;
            if (builder == null) {
                // Merge into an already set message, otherwise just take the new one
                if ((bitField & 0x8) != 0
                    && nestedMessage != null && nestedMessage != NestedMessage.DEFAULT_INSTANCE) {
                    // Switching to a builder here seeds it with the current message, so the
                    // incoming one is merged into it field by field.
                    this.bitField |= 0x8;
                    onChanged();
                    ((NestedMessageBuilder) getNestedBuilder().getBuilder()).mergeMessage(nested);
                } else {
                    // With nothing set yet, the incoming message replaces the field outright.
                    nestedMessage = nested;
                }
            } else {
                ((NestedMessageBuilder) builder.getBuilder()).mergeMessage(nested);
            }
            // Raises the presence bit when the message was stored directly by the replace branch.
            if (nestedMessage != null) {
                this.bitField |= 0x8;
                onChanged();
            }
        }
        if (value.hasEnabled()) {
            this.enabled = value.enabled;
            this.bitField |= 0x10;
            onChanged();
        }
        if (value.hasVisible()) {
            this.visible = value.visible;
            this.bitField |= 0x20;
            onChanged();
        }
        this.mergeUnknownFields(value.getUnknownFields());
        onChanged();
    }

    @Override
    public final boolean isInitialized() {
        // An absent nested message is not checked; a present but null one falls back to the
        // default instance.
        if ((bitField & 0x8) != 0) {
            SingleFieldBuilder builder = this.nestedBuilder;
            NestedMessage message;
            if (builder == null) {
                message = nestedMessage == null ? NestedMessage.DEFAULT_INSTANCE : nestedMessage;
            } else {
                message = (NestedMessage) builder.getMessage();
            }
            if (!message.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses wire fields until tag 0 or an unknown tag that parseUnknownField declines; tags are
     * field number times 8 plus wire type, e.g. 34 is field 4 length-delimited and 48 is field 6
     * varint.
     */
    public final void readFields(
            CodedInput input,
            ExtensionRegistry2 registry) {
        try {
            // Throws NullPointerException when registry is null, before any input is read.
            registry.getClass();
            int tag;
            try {
                boolean eos = false;
                while (!eos) {
                    try {
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                eos = true;
                                break;
                            case 10: {
                                name = input.readBytes();
                                this.bitField |= 0x1;
                                break;
                            }
                            case 18: {
                                title = input.readBytes();
                                this.bitField |= 0x2;
                                break;
                            }
                            case 26: {
                                description = input.readBytes();
                                this.bitField |= 0x4;
                                break;
                            }
                            case 34: {
                                // A repeated nested field is merged into the existing builder
                                // rather than replacing it, and reading it always switches to
                                // builder form.
                                input.mergeMessage(getNestedBuilder().getBuilder(), registry);
                                this.bitField |= 0x8;
                                break;
                            }
                            case 40: {
                                enabled = input.readBool();
                                this.bitField |= 0x10;
                                break;
                            }
                            case 48: {
                                visible = input.readBool();
                                this.bitField |= 0x20;
                                break;
                            }
                            default: {
                                if (super.parseUnknownField(input, registry, tag)) {
                                    break;
                                }
                                eos = true;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // Runs even when parsing throws, so fields read so far remain and a change is
                // signalled.
                onChanged();
            }
        } catch (Throwable t) {
            // Lets checked IOExceptions escape although the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates the nested builder on first use from the stored message, or from the default
     * instance when none is stored; later calls return the same builder.
     */
    public final SingleFieldBuilder getNestedBuilder() {
        if (nestedBuilder == null) {
            NestedMessage message = nestedMessage;
            if (message == null) {
                message = NestedMessage.DEFAULT_INSTANCE;
            }
            nestedBuilder = new SingleFieldBuilder(
                    message,
                    getParentForChildren(),
                    isClean());
            // Clearing the plain field leaves the builder as the only holder of the nested value.
            nestedMessage = null;
        }
        return nestedBuilder;
    }

    @Override
    public final ProtoMessageBuilder mergeFrom(Message other) {
        if (other instanceof SettingsMessage) {
            mergeSettings((SettingsMessage) other);
            return this;
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    @Override
    public final ProtoMessageBuilder mergeFrom(
            CodedInput input,
            ExtensionRegistry2 registry) {
        readFields(input, registry);
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromInput(
            CodedInput input,
            ExtensionRegistry2 registry) {
        readFields(input, registry);
        return this;
    }

    @Override
    public final Message getDefaultMessageInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
