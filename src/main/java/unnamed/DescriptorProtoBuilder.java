/*
 * Fills a DescriptorProto in one of three ways: by merging another message, by parsing the
 * protobuf wire format, or by setting fields, and then buildPartial takes a snapshot. The
 * message's options live either in x or, once getOptionsFieldBuilder has run, in the field builder
 * y, and buildPartial reads whichever one holds them. The lists are shared with built messages
 * only through copies, so the builder can go on changing after a build.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a DescriptorProto. k is the name, l the fields, n the extensions, p the nested types, r
 * the enum types, t the extension ranges, v the oneofs, x the options (y once it has a field
 * builder), z the reserved ranges, B the reserved names and C the visibility. bitField marks name
 * (0x1), options (0x2) and visibility (0x4) as set. A list is copied into an ArrayList before its
 * first change, so lists taken from a message are never changed.
 */
public final class DescriptorProtoBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    public int bitField;
    public Serializable k = "";
    public List l = Collections.emptyList();
    public List n = Collections.emptyList();
    public List p = Collections.emptyList();
    public List r = Collections.emptyList();
    public List t = Collections.emptyList();
    public List v = Collections.emptyList();
    /**
     * Holds the options only while y is null; getOptionsFieldBuilder clears it once y takes over.
     */
    public MessageOptions x;
    public SingleFieldBuilder y;
    public List z = Collections.emptyList();
    public StringList B = StringList.EMPTY;
    public int C;

    public DescriptorProtoBuilder() {
    }

    public DescriptorProtoBuilder(BuilderParent parent) {
        super(parent);
    }

    /** With alwaysUseFieldBuilders set, the options field builder is made at once. */
    public void maybeForceBuilderInitialization() {
        if (ProtoFlags.alwaysUseFieldBuilders) {
            getOptionsFieldBuilder();
        }
    }

    private SingleFieldBuilder getOptionsFieldBuilder() {
        if (y == null) {
            // Starts from the current x, or from the default MessageOptions.s when none was set,
            // and then drops x so the options are kept in one place only.
            y = new SingleFieldBuilder(x == null ? MessageOptions.s : x, getParentForChildren(), isClean());
            x = null;
        }
        return y;
    }

    private static List added(List list, Object value) {
        // An empty list or an unmodifiable wrapper is not an ArrayList, so the first add copies
        // it: adding to an empty list makes a new ArrayList of size 1, and a second add then goes
        // into that list in place.
        List result = list instanceof ArrayList ? list : new ArrayList(list);
        result.add(value);
        return result;
    }

    private static List addedAll(List list, List values) {
        List result = list instanceof ArrayList ? list : new ArrayList(list);
        result.addAll(values);
        return result;
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.descriptorProtoDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.descriptorProtoFieldAccessorTable.initialize(DescriptorProto.class, DescriptorProtoBuilder.class);
    }

    @Override
    public DescriptorProto getDefaultInstanceForType() {
        return DescriptorProto.DEFAULT_INSTANCE;
    }

    /** Only nested types and enum types can hold uninitialized parts; the other elements never do. */
    @Override
    public boolean isInitialized() {
        // Only these two element kinds are checked; a false result here is what makes build throw.
        for (Object type : p) {
            if (!((DescriptorProto) type).isInitialized()) {
                return false;
            }
        }
        for (Object type : r) {
            if (!((EnumDescriptorProto) type).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public DescriptorProto build() {
        DescriptorProto result = buildPartial();
        // buildPartial never checks this itself, so callers that want an incomplete message use
        // buildPartial directly.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public DescriptorProto buildPartial() {
        DescriptorProto result = new DescriptorProto(this);
        result.name = k;
        // Each list is copied before it is wrapped, so later adds to the builder's ArrayList never
        // show up in the built message.
        result.fields = Collections.unmodifiableList(new ArrayList(l));
        result.extensions = Collections.unmodifiableList(new ArrayList(n));
        result.nestedTypes = Collections.unmodifiableList(new ArrayList(p));
        result.enumTypes = Collections.unmodifiableList(new ArrayList(r));
        result.extensionRanges = Collections.unmodifiableList(new ArrayList(t));
        result.oneofDecls = Collections.unmodifiableList(new ArrayList(v));
        result.options = y == null ? x : (MessageOptions) y.build();
        result.reservedRanges = Collections.unmodifiableList(new ArrayList(z));
        result.reservedNames = new StringList(Collections.unmodifiableList(new ArrayList(B.items)));
        result.visibility = C;
        result.bitField0 = bitField;
        // Minus one leaves the initialization check uncomputed, so the message works it out on its
        // first call.
        result.memoizedIsInitialized = -1;
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        if (other instanceof DescriptorProto) {
            n((DescriptorProto) other);
            return this;
        }
        return super.mergeFromMessage(other);
    }

    /** Merges other into this builder: set fields replace, lists append, options merge. */
    public void n(DescriptorProto other) {
        // Compared by identity: the default instance has nothing set, so merging it would change
        // nothing.
        if (other == DescriptorProto.DEFAULT_INSTANCE) {
            return;
        }
        // The name is taken only when the other message has it set, so an unset name never wipes
        // out this one.
        if ((other.bitField0 & 0x1) != 0) {
            k = other.name;
            bitField |= 0x1;
        }
        // Appends in order: a builder with 2 fields that merges a message with 3 ends up with 5,
        // its own first.
        l = addedAll(l, other.fields);
        n = addedAll(n, other.extensions);
        p = addedAll(p, other.nestedTypes);
        r = addedAll(r, other.enumTypes);
        t = addedAll(t, other.extensionRanges);
        v = addedAll(v, other.oneofDecls);
        if (other.hasOptions()) {
            mergeOptions(other.getOptions());
        }
        z = addedAll(z, other.reservedRanges);
        // Skipped when other has no names, which avoids needlessly copying B's list.
        if (!other.reservedNames.items.isEmpty()) {
            B = new StringList(addedAll(B.items, other.reservedNames.items));
        }
        if (other.hasVisibility()) {
            C = other.visibility;
            bitField |= 0x4;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    private void mergeOptions(MessageOptions value) {
        if (y != null) {
            y.mergeFrom(value);
        } else if ((bitField & 0x2) != 0 && x != null && x != MessageOptions.s) {
            x = x.toBuilder().mergeFrom(value).buildPartial();
        } else {
            x = value;
        }
        bitField |= 0x2;
    }

    @Override
    public DescriptorProtoBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                // A tag is the field number shifted left by 3 and ORed with the wire type: 10 is
                // field 1 with length-delimited data (1<<3|2), and 88 is field 11 as a varint
                // (11<<3|0).
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 marks the end of the input.
                    case 0:
                        return this;
                    case 10:
                        k = input.readBytes();
                        bitField |= 0x1;
                        break;
                    case 18:
                        l = added(l, input.readMessage(FieldDescriptorProto.PARSER, extensionRegistry));
                        break;
                    case 26:
                        p = added(p, input.readMessage(DescriptorProto.PARSER, extensionRegistry));
                        break;
                    case 34:
                        r = added(r, input.readMessage(EnumDescriptorProto.PARSER, extensionRegistry));
                        break;
                    case 42:
                        t = added(t, input.readMessage(ExtensionRange.PARSER, extensionRegistry));
                        break;
                    case 50:
                        n = added(n, input.readMessage(FieldDescriptorProto.PARSER, extensionRegistry));
                        break;
                    case 58:
                        // Tag 58 is field 7: the options are merged into the field builder, so
                        // when the field appears more than once its occurrences combine instead of
                        // the last one replacing the others.
                        input.mergeMessage(getOptionsFieldBuilder().getBuilder(), extensionRegistry);
                        bitField |= 0x2;
                        break;
                    case 66:
                        v = added(v, input.readMessage(OneofDescriptorProto.PARSER, extensionRegistry));
                        break;
                    case 74:
                        z = added(z, input.readMessage(Payload.PARSER, extensionRegistry));
                        break;
                    case 82:
                        B = new StringList(added(B.items, input.readBytes()));
                        break;
                    case 88:
                        C = input.readEnum();
                        bitField |= 0x4;
                        break;
                    default:
                        // A false result ends this message's parse, for example on an end-group
                        // tag.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        } catch (IOException e) {
            throw BaseParser.throwUndeclared(e);
        } finally {
            // Runs on success and on failure alike, so a parent is told even about a merge that
            // stopped partway.
            onChanged();
        }
    }
}
