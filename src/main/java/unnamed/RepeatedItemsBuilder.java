/*
 * Protobuf-style builder for a message with one repeated item field and six optional scalar or
 * bytes fields. Values arrive either by merging another message (mergeRepeated) or by parsing the
 * wire format (readFields), and each sets a presence bit in bitField; buildPartial then copies
 * only the flagged fields into a new message. The repeated field is held as a plain copy-on-write
 * list tracked by bit 0x1, or through a RepeatedFieldBuilder once one exists, and each method
 * checks which form is active.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepeatedItemsBuilder extends AbstractMessageBuilder
    implements ProtoMessageOrBuilder {

    /**
     * Presence bits: 0x1 marks items as a private mutable list, and 0x2 through 0x40 mark label,
     * count, timestamp, ratio, color and note.
     */
    public int bitField;

    /**
     * Used only while itemsBuilder is null; unless bit 0x1 is set it may be shared with a message
     * or be unmodifiable.
     */
    public List items;
    /**
     * When non-null it holds the repeated items and the plain items list is not consulted.
     */
    public RepeatedFieldBuilder itemsBuilder;

    public Serializable label;

    public long count;

    public long timestamp;

    public double ratio;

    public ByteString2 color;

    public Serializable note;

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this message and builder pair before returning it.
        FieldAccessorTable table = ValueDescriptors.REPEATED_ITEMS_FIELD_ACCESSOR_TABLE;
        table.initialize(RepeatedItemsMessage.class, RepeatedItemsBuilder.class);
        return table;
    }

    public RepeatedItemsBuilder() {
        this.items = Collections.EMPTY_LIST;

        this.label = "";

        this.color = ByteString2.EMPTY;

        this.note = "";
        
    }

    public RepeatedItemsBuilder(BuilderParent builderParent) {
        super(builderParent);
        this.items = Collections.EMPTY_LIST;
        this.label = "";
        this.color = ByteString2.EMPTY;
        this.note = "";
    }

    @Override
    public final MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.REPEATED_ITEMS_DESCRIPTOR;
    }

    @Override
    public final MessageLite build() {
        // Fails with the uninitialized-message exception when any item reports that it is not
        // initialized.
        RepeatedItemsMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageBuilder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final RepeatedItemsMessage buildPartial() {
        // Fields start at their defaults so that unset ones read as empty or zero; only flagged
        // fields are then overwritten.
        RepeatedItemsMessage result = new RepeatedItemsMessage(this);
        result.label = "";
        result.count = 0L;
        result.timestamp = 0L;
        result.ratio = 0.0;
        result.color = ByteString2.EMPTY;
        result.note = "";
        result.initializedState = -1;
        int to_bitField = 0;
        if (itemsBuilder == null) {
            // Freezing the list and clearing bit 0x1 lets the message share it; the next edit in
            // this builder makes a fresh ArrayList instead of changing the built message's list.
            if ((bitField & 0x1) != 0) {
                items = Collections.unmodifiableList(items);
                bitField &= ~0x1;
            }
            result.items = items;
        } else {
            result.items = itemsBuilder.build();
        }
        int from_bitField = bitField;
        if (from_bitField != 0) {
            // Bit 0x1 of the builder tracks the items list, so the message bits are shifted down by one
            if ((from_bitField & 0x2) != 0) {
                result.label = label;
                to_bitField |= 0x1;
            }
            if ((from_bitField & 0x4) != 0) {
                result.count = count;
                to_bitField |= 0x2;
            }
            if ((from_bitField & 0x8) != 0) {
                result.timestamp = timestamp;
                to_bitField |= 0x4;
            }
            if ((from_bitField & 0x10) != 0) {
                result.ratio = ratio;
                to_bitField |= 0x8;
            }
            if ((from_bitField & 0x20) != 0) {
                result.color = color;
                to_bitField |= 0x10;
            }
            if ((from_bitField & 0x40) != 0) {
                result.note = note;
                to_bitField |= 0x20;
            }
            // Example: builder bits 0x2 and 0x10 (label and ratio) give message bits 0x1 and 0x8,
            // i.e. 0x9.
            result.bitField |= to_bitField;
        }
        onBuilt();
        return result;
    }

    @Override
    public final AbstractMessageBuilder mergeFromMessage(Message other) {
        if (other instanceof RepeatedItemsMessage) {
            mergeRepeated((RepeatedItemsMessage) other);
            return this;
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    /**
     * Merging the default instance does nothing. Items are appended; each other field present in
     * value overwrites this builder's copy and raises its bit, one place above the message's bit.
     */
    public final void mergeRepeated(RepeatedItemsMessage value) {
        if (value == RepeatedItemsMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (this.itemsBuilder == null) {
            if (!value.items.isEmpty()) {
                if (items.isEmpty()) {
                    // An empty local list is replaced by value's list itself with bit 0x1 cleared,
                    // so a later append copies it rather than altering value.
                    items = value.items;
                    bitField &= ~0x1;
                } else {
                    // Copy-on-write: the list is copied once, and bit 0x1 records that later
                    // appends may change it in place.
                    if ((bitField & 0x1) == 0) {
                        items = new ArrayList(items);
                        bitField |= 0x1;
                    }
                    items.addAll(value.items);
                }
                onChanged();
            }
        } else {
            if (!value.items.isEmpty()) {
                // An empty field builder is dropped and value's list adopted directly; a new
                // builder wrapping that list is made only when alwaysUseFieldBuilders is set, and
                // items is then nulled so the builder is the sole holder.
                if (itemsBuilder.messages.isEmpty()) {
                    this.itemsBuilder.parent = null;
                    this.itemsBuilder = null;
                    items = value.items;
                    bitField &= ~0x1;
                    RepeatedFieldBuilder builder = null;
                    if (ProtoFlags.alwaysUseFieldBuilders) {
                        builder = new RepeatedFieldBuilder(items, getParentForChildren(), isClean());
                        items = null;
                    }
                    this.itemsBuilder = builder;
                } else {
                    itemsBuilder.addAllMessages(value.items);
                }
            }
        }
        if ((value.bitField & 0x1) != 0) {
            this.label = value.label;
            this.bitField |= 0x2;
            onChanged();
        }
        if (value.hasCount()) {
            this.count = value.count;
            this.bitField |= 0x4;
            onChanged();
        }
        if (value.hasTimestamp()) {
            this.timestamp = value.timestamp;
            this.bitField |= 0x8;
            onChanged();
        }
        if (value.hasRatio()) {
            this.ratio = value.ratio;
            this.bitField |= 0x10;
            onChanged();
        }
        if (value.hasColor()) {
            ByteString2 newColor = value.color;
            // Throws NullPointerException for a null color instead of storing it.
            newColor.getClass();
            this.color = newColor;
            this.bitField |= 0x20;
            onChanged();
        }
        if (value.hasNote()) {
            this.note = value.note;
            this.bitField |= 0x40;
            onChanged();
        }
        // Unknown fields from value are merged too, followed by one final change notification.
        this.mergeUnknownFields(value.getUnknownFields());
        onChanged();
    }

    @Override
    public final boolean isInitialized() {
        // Size and elements come from whichever holder is active, so the check works both before
        // and after itemsBuilder exists.
        for (int i = 0; i < (itemsBuilder == null ? items.size() : itemsBuilder.messages.size()); i++) {
            RepeatedItem item = (itemsBuilder == null ? (RepeatedItem) items.get(i) : (RepeatedItem) itemsBuilder.getMessage(i));
            if (!item.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses wire fields into this builder until tag 0 or an unknown tag that parseUnknownField
     * declines; each tag is field number times 8 plus wire type, e.g. 18 is field 2
     * length-delimited and 49 is field 6 fixed 64-bit.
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
                            case 18: {
                                // Each occurrence of tag 18 is appended in order, using the same
                                // copy-on-write step as merging.
                                RepeatedItem item = (RepeatedItem) input.readMessage(RepeatedItem.PARSER, registry);
                                if (itemsBuilder == null) {
                                    if ((bitField & 0x1) == 0) {
                                        items = new ArrayList(items);
                                        bitField |= 0x1;
                                    }
                                    items.add(item);
                                } else {
                                    itemsBuilder.addMessage(item);
                                }
                                break;
                            }
                            case 26: {
                                // A later occurrence of a singular field overwrites the earlier
                                // one.
                                label = input.readBytes();
                                this.bitField |= 0x2;
                                break;
                            }
                            case 32: {
                                count = input.readInt64();
                                this.bitField |= 0x4;
                                break;
                            }
                            case 40: {
                                // Read as unsigned 64-bit but stored in a signed long, so values
                                // above the signed maximum appear negative.
                                timestamp = input.readUInt64();
                                this.bitField |= 0x8;
                                break;
                            }
                            case 49: {
                                ratio = input.readDouble();
                                this.bitField |= 0x10;
                                break;
                            }
                            case 58: {
                                color = input.readBytes();
                                this.bitField |= 0x20;
                                break;
                            }
                            case 66: {
                                note = input.readBytes();
                                this.bitField |= 0x40;
                                break;
                            }
                            default: {
                                // A recognised unknown field is kept by the base class; a false
                                // return stops parsing.
                                if (super.parseUnknownField(input, registry, tag)) {
                                    break;
                                }
                                eos = true;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows the underlying IOException when the protocol exception wraps
                        // one.
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // Runs even when parsing fails, so fields read before the error remain and a
                // change is signalled.
                onChanged();
            }
        } catch (Throwable t) {
            // Lets checked IOExceptions escape although the method declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final ProtoMessageBuilder mergeFrom(Message other) {
        if (other instanceof RepeatedItemsMessage) {
            mergeRepeated((RepeatedItemsMessage) other);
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
        return RepeatedItemsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return RepeatedItemsMessage.DEFAULT_INSTANCE;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
