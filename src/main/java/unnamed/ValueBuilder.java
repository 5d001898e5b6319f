/*
 * Collects the fields of a ClientInfoMessage from another message (mergeFromMessage) or from wire
 * input (mergeFromInput), and buildPartial copies them into a new message. Optional fields are
 * marked set by a bit in presenceFlags; plain fields have no bit and count as set only when they
 * differ from their default. extra and entries each live either in the plain field or, once
 * ensureNestedBuilder or ensureItemsBuilder has run, in a field builder. mergeExtra, addEntry and
 * buildPartial all check the builder first. isInitialized returns true, so build never rejects a
 * message.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a ClientInfoMessage. presenceFlags has the message's bits for its optional fields
 * (versionCode 0x1, version 0x2, packageName 0x4, installer 0x8, bundleId 0x10, checksum 0x20,
 * extra 0x40, flagged 0x80, label 0x100). extra moves into extraBuilder and entries into
 * entriesBuilder once those field builders are made.
 */
public final class ValueBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    /**
     * A bit is set as soon as its field is read or merged, even for a default value; reading
     * version "" still sets 0x2.
     */
    public int presenceFlags;
    public String name = "";
    public int status;
    public int versionCode;
    public String version = "";
    public String packageName = "";
    public String installer = "";
    public String bundleId = "";
    public String checksum = "";
    /**
     * Holds the plain value only while extraBuilder is null; it becomes null once the builder
     * takes over.
     */
    public InfoBundle extra;
    public SingleFieldBuilder extraBuilder;
    public boolean flagged;
    public String label = "";
    /**
     * addTag and mergeFromMessage replace this with a new StringList built from a copied list, and
     * do not change the old list's items.
     */
    public StringList tags = StringList.EMPTY;
    public boolean verified;
    public String description = "";
    public String sourceUrl = "";
    public String signature = "";
    public boolean debug;
    /**
     * Starts as the shared empty list, which rejects add; addEntry swaps in an ArrayList before
     * the first addition.
     */
    public List entries = Collections.emptyList();
    public RepeatedFieldBuilder entriesBuilder;
    public boolean beta;
    public boolean hidden;

    public ValueBuilder() {
    }

    public ValueBuilder(BuilderParent parent) {
        super(parent);
    }

    /** Moves extra into a field builder, made once. */
    public SingleFieldBuilder ensureNestedBuilder() {
        if (extraBuilder == null) {
            // Seeds the builder with the current value, or with the default instance when there is
            // none. extra is then cleared, so the builder holds the only copy.
            extraBuilder = new SingleFieldBuilder(extra == null ? InfoBundle.DEFAULT_INSTANCE : extra, getParentForChildren(), isClean());
            extra = null;
        }
        return extraBuilder;
    }

    /** Moves entries into a field builder, made once. */
    public RepeatedFieldBuilder ensureItemsBuilder() {
        if (entriesBuilder == null) {
            // entries is set to null afterwards, so every later access has to go through
            // entriesBuilder.
            entriesBuilder = new RepeatedFieldBuilder(entries, getParentForChildren(), isClean());
            entries = null;
        }
        return entriesBuilder;
    }

    private void addEntry(TextMessage entry) {
        if (entriesBuilder != null) {
            entriesBuilder.addMessage(entry);
        } else {
            if (!(entries instanceof ArrayList)) {
                entries = new ArrayList(entries);
            }
            entries.add(entry);
        }
    }

    private void addTag(String tag) {
        // The current items are copied before the tag is added, so a StringList already handed to
        // a built message keeps its contents.
        List items = new ArrayList(tags.items);
        items.add(tag);
        tags = new StringList(items);
    }

    /**
     * If extraBuilder exists, value is merged into it. If a non-default extra is already set, the
     * two messages are merged. Otherwise value replaces extra. Bit 0x40 is set in all three cases.
     */
    private void mergeExtra(InfoBundle value) {
        if (extraBuilder != null) {
            extraBuilder.mergeFrom(value);
        } else if ((presenceFlags & 0x40) != 0 && extra != null && extra != InfoBundle.DEFAULT_INSTANCE) {
            extra = extra.toBuilder().mergeFrom(value).buildPartial();
        } else {
            extra = value;
        }
        presenceFlags |= 0x40;
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return AppDescriptors.appInfoDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this message and builder pair before returning it.
        return AppDescriptors.appInfoFieldAccessorTable.initialize(ClientInfoMessage.class, ValueBuilder.class);
    }

    @Override
    public ClientInfoMessage getDefaultInstanceForType() {
        return ClientInfoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public ClientInfoMessage build() {
        return buildPartial();
    }

    @Override
    public ClientInfoMessage buildPartial() {
        ClientInfoMessage result = new ClientInfoMessage(this);
        result.presenceFlags = presenceFlags;
        result.name = name;
        result.status = status;
        result.versionCode = versionCode;
        result.version = version;
        result.packageName = packageName;
        result.installer = installer;
        result.bundleId = bundleId;
        result.checksum = checksum;
        // When a builder exists, extra is null (see ensureNestedBuilder), so the value has to come
        // from the builder.
        result.extra = extraBuilder == null ? extra : (InfoBundle) extraBuilder.build();
        result.flagged = flagged;
        result.label = label;
        // Snapshots tags into an unmodifiable list, so later addTag calls on this builder do not
        // reach the built message.
        result.tags = new StringList(Collections.unmodifiableList(new ArrayList(tags.items)));
        result.verified = verified;
        result.description = description;
        result.sourceUrl = sourceUrl;
        result.signature = signature;
        result.debug = debug;
        // The same applies to entries: a frozen copy of the plain list, or the field builder's own
        // build result.
        result.entries = entriesBuilder == null ? Collections.unmodifiableList(new ArrayList(entries)) : entriesBuilder.build();
        result.beta = beta;
        result.hidden = hidden;
        result.memoizedIsInitialized = -1;
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        // A ClientInfoMessage gets the field-aware merge; any other message type goes to the
        // generic merge in the base class.
        if (other instanceof ClientInfoMessage) {
            mergeFromMessage((ClientInfoMessage) other);
            return this;
        }
        return super.mergeFromMessage(other);
    }

    /** Set optional fields and non-default plain fields of other replace these; lists append. */
    public void mergeFromMessage(ClientInfoMessage other) {
        // Merging the default instance changes nothing and also skips onChanged.
        if (other == ClientInfoMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Plain fields take other's value only when it is non-empty or nonzero; other.status 0
        // leaves a status of 5 here unchanged.
        if (!other.getName().isEmpty()) {
            name = other.getName();
        }
        if (other.status != 0) {
            status = other.status;
        }
        // Optional fields follow other's bits: a set bit copies the value even when it is empty,
        // so version "" with 0x2 set clears version here.
        int flags = other.presenceFlags;
        if ((flags & 0x1) != 0) {
            versionCode = other.versionCode;
        }
        if ((flags & 0x2) != 0) {
            version = other.getVersion();
        }
        if ((flags & 0x4) != 0) {
            packageName = other.getPackageName();
        }
        if ((flags & 0x8) != 0) {
            installer = other.getInstaller();
        }
        if ((flags & 0x10) != 0) {
            bundleId = other.getBundleId();
        }
        if ((flags & 0x20) != 0) {
            checksum = other.getChecksum();
        }
        if ((flags & 0x40) != 0) {
            mergeExtra(other.getExtra());
        }
        if ((flags & 0x80) != 0) {
            flagged = other.flagged;
        }
        if ((flags & 0x100) != 0) {
            label = other.getLabel();
        }
        // other's bits are OR-ed in, so fields marked set here stay set.
        presenceFlags |= flags;
        // Tags are appended after the existing ones, not replaced.
        if (!other.tags.items.isEmpty()) {
            List items = new ArrayList(tags.items);
            items.addAll(other.tags.items);
            tags = new StringList(items);
        }
        // Merged booleans can only turn on; a false in other never clears a true here.
        if (other.verified) {
            verified = true;
        }
        if (!other.getDescription().isEmpty()) {
            description = other.getDescription();
        }
        if (!other.getSourceUrl().isEmpty()) {
            sourceUrl = other.getSourceUrl();
        }
        if (!other.getSignature().isEmpty()) {
            signature = other.getSignature();
        }
        if (other.debug) {
            debug = true;
        }
        // Entries are appended one at a time through addEntry, which uses entriesBuilder when it
        // exists.
        for (Object entry : other.entries) {
            addEntry((TextMessage) entry);
        }
        if (other.beta) {
            beta = true;
        }
        if (other.hidden) {
            hidden = true;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    /**
     * Each case is a tag, (field number << 3) | wire type; 26 is field 3, length-delimited
     * (version), and 96 is field 12, varint (versionCode). For single-valued fields the last
     * occurrence wins, while tags 90 and 146 append. Reading stops at end of input (tag 0).
     */
    @Override
    public ValueBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readStringRequireUtf8();
                        break;
                    case 16:
                        status = input.readEnum();
                        break;
                    case 26:
                        version = input.readStringRequireUtf8();
                        presenceFlags |= 0x2;
                        break;
                    case 34:
                        packageName = input.readStringRequireUtf8();
                        presenceFlags |= 0x4;
                        break;
                    case 42:
                        installer = input.readStringRequireUtf8();
                        presenceFlags |= 0x8;
                        break;
                    case 50:
                        bundleId = input.readStringRequireUtf8();
                        presenceFlags |= 0x10;
                        break;
                    case 58:
                        checksum = input.readStringRequireUtf8();
                        presenceFlags |= 0x20;
                        break;
                    case 66:
                        // Reads the nested message into the field builder, so repeated occurrences
                        // of field 8 merge rather than replace.
                        input.mergeMessage(ensureNestedBuilder().getBuilder(), extensionRegistry);
                        presenceFlags |= 0x40;
                        break;
                    case 72:
                        flagged = input.readBool();
                        presenceFlags |= 0x80;
                        break;
                    case 82:
                        label = input.readStringRequireUtf8();
                        presenceFlags |= 0x100;
                        break;
                    case 90:
                        addTag(input.readStringRequireUtf8());
                        break;
                    case 96:
                        // versionCode is read as an enum varint into an int.
                        versionCode = input.readEnum();
                        presenceFlags |= 0x1;
                        break;
                    case 104:
                        verified = input.readBool();
                        break;
                    case 114:
                        description = input.readStringRequireUtf8();
                        break;
                    case 122:
                        sourceUrl = input.readStringRequireUtf8();
                        break;
                    case 130:
                        signature = input.readStringRequireUtf8();
                        break;
                    case 136:
                        debug = input.readBool();
                        break;
                    case 146:
                        // Each occurrence of field 18 is parsed as a complete TextMessage and
                        // appended.
                        addEntry((TextMessage) input.readMessage(TextMessage.PARSER, extensionRegistry));
                        break;
                    case 152:
                        beta = input.readBool();
                        break;
                    case 160:
                        hidden = input.readBool();
                        break;
                    default:
                        // false means an end-group tag was read, which ends this message's input.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            return this;
                        }
                }
            }
        } catch (IOException e) {
            // Rethrown without a checked declaration, because the method declares no IOException.
            throw BaseParser.throwUndeclared(e);
        } finally {
            // Runs on every exit (end of input, early return or exception), so fields assigned
            // before a failure stay set and the change is reported.
            onChanged();
        }
    }
}
