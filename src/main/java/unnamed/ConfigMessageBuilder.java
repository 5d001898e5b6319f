/*
 * Collects ConfigMessage field values from another ConfigMessage or from a protobuf wire stream,
 * then builds ConfigMessage instances from them. Scalar and string values sit in plain fields,
 * each with a presence bit in bitField0. The settings submessage and the repeated items sit either
 * in a plain field or, once getSettingsFieldBuilder or getItemsFieldBuilder has run, in a field
 * builder that from then on owns the value. mergeFromMessage and mergeFromStream set presence bits
 * as they write. buildPartial copies the flagged values onto freshly defaulted result fields and
 * always hands over items, and build also rejects a result that fails isInitialized.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol buffer builder for ConfigMessage. In bitField0, bits 0x1 to 0x40000 mark set scalar fields,
 * 0x80000 marks settings, and 0x100000 marks items as a private mutable copy.
 */
public final class ConfigMessageBuilder extends GeneratedBuilderBase
{
    /**
     * The merge methods set bits here and buildPartial and isInitialized read them; buildPartial
     * clears only the 0x100000 bit.
     */
    public int bitField0;
    /**
     * String-valued fields are typed Serializable so they can hold either the empty-string default
     * or whatever codedInput.readBytes returns.
     */
    public Serializable name;
    public Serializable title;
    public boolean cacheEnabled;
    public boolean loopEnabled;
    public boolean muted;
    /**
     * Holds an enum number, default 1; mergeFromStream stores only numbers for which
     * OptimizeMode.a returns non-null.
     */
    public int speed;
    public Serializable description;
    public boolean useCache;
    public boolean showControls;
    public boolean autoPlay;
    public boolean keepScreenOn;
    /**
     * Defaults to true, unlike the other booleans, both here and in buildPartial's result
     * defaults.
     */
    public boolean enabled;
    public Serializable urlPath;
    public Serializable region;
    public Serializable token;
    public Serializable locale;
    public Serializable clientId;
    public Serializable sessionId;
    public Serializable deviceModel;
    /**
     * Plain holder for settings, nulled when getSettingsFieldBuilder moves the value into
     * settingsBuilder, so readers must check the builder first, as isInitialized does.
     */
    public OptionValue settingsMessage;
    public SingleFieldBuilder settingsBuilder;
    /**
     * May be a list shared with another message until bit 0x100000 marks it as a private
     * ArrayList; null once itemsBuilder has taken it over.
     */
    public List items;
    public RepeatedFieldBuilder itemsBuilder;
    
    /**
     * Starting values match the defaults buildPartial writes for unset fields, for example speed 1
     * and enabled true, so an untouched builder and a built result agree.
     */
    public ConfigMessageBuilder() {
        this.name = "";
        this.title = "";
        this.speed = 1;
        this.description = "";
        this.enabled = true;
        this.urlPath = "";
        this.region = "";
        this.token = "";
        this.locale = "";
        this.clientId = "";
        this.sessionId = "";
        this.deviceModel = "";
        this.items = Collections.emptyList();
        // Creating both field builders up front also nulls settingsMessage and items, so every
        // later access goes through the builders.
        if (ProtoFlags.alwaysUseFieldBuilders) {
            this.getSettingsFieldBuilder();
            this.getItemsFieldBuilder();
        }
    }
    
    /**
     * Attaches to a parent builder through the superclass; only items is given a starting value
     * here.
     */
    public ConfigMessageBuilder(final BuilderParent builderParent) {
        super(builderParent);
        this.items = Collections.emptyList();
    }
    
    @Override
    public final AbstractBuilder mergeFromMessage(final Message message) {
        // A ConfigMessage is merged field by field; any other message takes the superclass's generic path.
        if (message instanceof ConfigMessage) {
            this.mergeFromMessage((ConfigMessage)message);
            return this;
        }
        super.mergeFromMessage(message);
        return this;
    }
    
    /**
     * Same dispatch as the AbstractBuilder overload above, for the ProtoMessageBuilder return
     * type.
     */
    @Override
    public final ProtoMessageBuilder mergeFrom(final Message message) {
        if (message instanceof ConfigMessage) {
            this.mergeFromMessage((ConfigMessage)message);
            return this;
        }
        super.mergeFromMessage(message);
        return this;
    }
    
    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        // Registers ConfigMessage and this builder with the shared accessor table before returning it.
        final FieldAccessorTable table = ValueDescriptors.fileOptionsFieldAccessorTable;
        table.initialize(ConfigMessage.class, ConfigMessageBuilder.class);
        return table;
    }
    
    @Override
    public final MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.fileOptionsDescriptor;
    }
    
    @Override
    public final Message getDefaultMessageInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final boolean isInitialized() {
        // Settings are checked only when set; an unset value falls back to the OptionValue.defaultInstance default.
        if ((this.bitField0 & 0x80000) != 0x0) {
            OptionValue settings;
            if (this.settingsBuilder == null) {
                settings = this.settingsMessage;
                if (settings == null) {
                    settings = OptionValue.defaultInstance;
                }
            }
            else {
                settings = (OptionValue) this.settingsBuilder.getMessage();
            }
            if (!settings.isInitialized()) {
                return false;
            }
        }
        // Each item is checked from whichever store currently owns the list: itemsBuilder when it
        // exists, otherwise items.
        for (int i = 0; i < ((this.itemsBuilder == null) ? this.items.size() : this.itemsBuilder.messages.size()); ++i) {
            if (!((RepeatedItemsMessage)((this.itemsBuilder == null) ? this.items.get(i) : this.itemsBuilder.getMessage(i))).isInitialized()) {
                return false;
            }
        }
        // Extensions are checked only after settings and every item have passed.
        return this.extensionsAreInitialized();
    }
    
    @Override
    public final MessageLite getDefaultInstanceForType() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Message build()
    {
        // buildPartial does no isInitialized check of its own; this is the only place here where
        // an incomplete result is rejected.
        ConfigMessage buildPartial = this.buildPartial();
        
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        
        throw AbstractBuilder.newUninitializedMessageException(buildPartial);
    }
    
    @Override
    public final ConfigMessage buildPartial() {
        // Result fields are first reset to the builder's defaults and then overwritten only where
        // bitField0 marks a value, so stale values in the new object cannot leak through.
        final ConfigMessage result = new ConfigMessage(this);
        result.k = "";
        result.l = "";
        result.m = false;
        result.n = false;
        result.o = false;
        result.p = 1;
        result.q = "";
        result.r = false;
        result.s = false;
        result.t = false;
        result.u = false;
        result.v = true;
        result.w = "";
        result.x = "";
        result.y = "";
        result.z = "";
        result.A = "";
        result.B = "";
        result.C = "";
        result.F = -1;
        // The local copy is taken before the 0x100000 bit is cleared below; no branch tests that
        // bit and n never receives it, so it does not reach result.j.
        final int bitField0 = this.bitField0;
        int n = 0;
        if (this.itemsBuilder == null) {
            // Freezing the private copy and clearing its bit lets the result share an unmodifiable
            // list; a later add or addAll here first copies it again instead of changing the
            // result's list.
            if ((this.bitField0 & 0x100000) != 0x0) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= 0xFFEFFFFF;
            }
            result.E = this.items;
        }
        else {
            result.E = this.itemsBuilder.build();
        }
        // Example: bitField0 = 0x21 copies name and speed, n becomes 0x21 and is OR-ed into
        // result.j; every other field keeps the default written above.
        if (bitField0 != 0) {
            if ((bitField0 & 0x1) != 0x0) {
                result.k = this.name;
                n |= 0x1;
            }
            if ((bitField0 & 0x2) != 0x0) {
                result.l = this.title;
                n |= 0x2;
            }
            if ((bitField0 & 0x4) != 0x0) {
                result.m = this.cacheEnabled;
                n |= 0x4;
            }
            if ((bitField0 & 0x8) != 0x0) {
                result.n = this.loopEnabled;
                n |= 0x8;
            }
            if ((bitField0 & 0x10) != 0x0) {
                result.o = this.muted;
                n |= 0x10;
            }
            if ((bitField0 & 0x20) != 0x0) {
                result.p = this.speed;
                n |= 0x20;
            }
            if ((bitField0 & 0x40) != 0x0) {
                result.q = this.description;
                n |= 0x40;
            }
            if ((bitField0 & 0x80) != 0x0) {
                result.r = this.useCache;
                n |= 0x80;
            }
            if ((bitField0 & 0x100) != 0x0) {
                result.s = this.showControls;
                n |= 0x100;
            }
            if ((bitField0 & 0x200) != 0x0) {
                result.t = this.autoPlay;
                n |= 0x200;
            }
            if ((bitField0 & 0x400) != 0x0) {
                result.u = this.keepScreenOn;
                n |= 0x400;
            }
            if ((bitField0 & 0x800) != 0x0) {
                result.v = this.enabled;
                n |= 0x800;
            }
            if ((bitField0 & 0x1000) != 0x0) {
                result.w = this.urlPath;
                n |= 0x1000;
            }
            if ((bitField0 & 0x2000) != 0x0) {
                result.x = this.region;
                n |= 0x2000;
            }
            if ((bitField0 & 0x4000) != 0x0) {
                result.y = this.token;
                n |= 0x4000;
            }
            if ((bitField0 & 0x8000) != 0x0) {
                result.z = this.locale;
                n |= 0x8000;
            }
            if ((bitField0 & 0x10000) != 0x0) {
                result.A = this.clientId;
                n |= 0x10000;
            }
            if ((bitField0 & 0x20000) != 0x0) {
                result.B = this.sessionId;
                n |= 0x20000;
            }
            if ((bitField0 & 0x40000) != 0x0) {
                result.C = this.deviceModel;
                n |= 0x40000;
            }
            if ((bitField0 & 0x80000) != 0x0) {
                result.D = ((this.settingsBuilder == null) ? this.settingsMessage : ((OptionValue)this.settingsBuilder.build()));
                n |= 0x80000;
            }
            result.j |= n;
        }
        this.onBuilt();
        return result;
    }
    
    @Override
    public final AbstractBuilder mergeFromInput(final CodedInput codedInput, final ExtensionRegistry2 extensionRegistry) {
        // Both stream overloads delegate to mergeFromStream and return this builder for chaining.
        this.mergeFromStream(codedInput, extensionRegistry);
        return this;
    }
    
    @Override
    public final ProtoMessageBuilder mergeFrom(final CodedInput codedInput, final ExtensionRegistry2 extensionRegistry) {
        this.mergeFromStream(codedInput, extensionRegistry);
        return this;
    }
    
    /**
     * Merging the default instance changes nothing. Otherwise each scalar field whose guard holds
     * in other overwrites the value here and ORs in its bit, so a field unset in other never
     * clears one already set here.
     */
    public final void mergeFromMessage(final ConfigMessage other) {
        if (other == ConfigMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.j & 0x1) != 0x0) {
            this.name = other.k;
            this.bitField0 |= 0x1;
            this.onChanged();
        }
        if (other.A()) {
            this.title = other.l;
            this.bitField0 |= 0x2;
            this.onChanged();
        }
        if (other.z()) {
            this.cacheEnabled = other.m;
            this.bitField0 |= 0x4;
            this.onChanged();
        }
        if (other.x()) {
            this.loopEnabled = other.n;
            this.bitField0 |= 0x8;
            this.onChanged();
        }
        if (other.B()) {
            this.muted = other.o;
            this.bitField0 |= 0x10;
            this.onChanged();
        }
        if (other.D()) {
            // An enum number that OptimizeMode does not know is replaced by the value of OptimizeMode.SPEED.
            final OptimizeMode speed = OptimizeMode.a(other.p);
            this.speed = ((speed == null) ? OptimizeMode.SPEED : speed).j;
            this.bitField0 |= 0x20;
            this.onChanged();
        }
        if (other.w()) {
            this.description = other.q;
            this.bitField0 |= 0x40;
            this.onChanged();
        }
        if (other.s()) {
            this.useCache = other.r;
            this.bitField0 |= 0x80;
            this.onChanged();
        }
        if (other.y()) {
            this.showControls = other.s;
            this.bitField0 |= 0x100;
            this.onChanged();
        }
        if (other.H()) {
            this.autoPlay = other.t;
            this.bitField0 |= 0x200;
            this.onChanged();
        }
        if (other.u()) {
            this.keepScreenOn = other.u;
            this.bitField0 |= 0x400;
            this.onChanged();
        }
        if (other.r()) {
            this.enabled = other.v;
            this.bitField0 |= 0x800;
            this.onChanged();
        }
        if (other.C()) {
            this.urlPath = other.w;
            this.bitField0 |= 0x1000;
            this.onChanged();
        }
        if (other.t()) {
            this.region = other.x;
            this.bitField0 |= 0x2000;
            this.onChanged();
        }
        if (other.J()) {
            this.token = other.y;
            this.bitField0 |= 0x4000;
            this.onChanged();
        }
        if (other.E()) {
            this.locale = other.z;
            this.bitField0 |= 0x8000;
            this.onChanged();
        }
        if (other.G()) {
            this.clientId = other.A;
            this.bitField0 |= 0x10000;
            this.onChanged();
        }
        if (other.F()) {
            this.sessionId = other.B;
            this.bitField0 |= 0x20000;
            this.onChanged();
        }
        if (other.I()) {
            this.deviceModel = other.C;
            this.bitField0 |= 0x40000;
            this.onChanged();
        }
        // Settings from other are merged into a non-default value already held, or replace the
        // held value otherwise.
        if (other.v()) {
            final OptionValue settings = other.h();
            Label_1053: {
                if (this.settingsBuilder == null) {
                    // A held non-default value is not overwritten: the field builder is created
                    // from it and other's settings are merged into that builder.
                    if ((this.bitField0 & 0x80000) != 0x0 && this.settingsMessage != null && this.settingsMessage != OptionValue.defaultInstance) {
                        this.bitField0 |= 0x80000;
                        this.onChanged();
                        ((OptionValueBuilder) this.getSettingsFieldBuilder().getBuilder()).mergeFromMessage(settings);
                        break Label_1053;
                    }
                    // With nothing meaningful held, other's settings replace settingsMessage
                    // outright.
                    this.settingsMessage = settings;
                }
                else {
                    this.settingsBuilder.mergeFrom(settings);
                }
            }
            // After the builder path settingsMessage is null, so this check sets the bit when the
            // value was stored at the replacement step above.
            if (this.settingsMessage != null) {
                this.bitField0 |= 0x80000;
                this.onChanged();
            }
        }
        if (this.itemsBuilder == null) {
            if (!other.E.isEmpty()) {
                // With nothing held, other's list is shared without copying and bit 0x100000 is
                // cleared, so the first later add copies it into a private ArrayList.
                if (this.items.isEmpty()) {
                    this.items = other.E;
                    this.bitField0 &= 0xFFEFFFFF;
                }
                else {
                    // Both sides non-empty: the list is copied once into a private ArrayList and
                    // other's items are appended; for example 2 held plus 3 from other gives 5,
                    // ours first.
                    if ((this.bitField0 & 0x100000) == 0x0) {
                        this.items = new ArrayList(this.items);
                        this.bitField0 |= 0x100000;
                    }
                    this.items.addAll(other.E);
                }
                this.onChanged();
            }
        }
        else if (!other.E.isEmpty()) {
            // An empty builder is detached from this parent and dropped, and other's list is
            // adopted directly; a builder is recreated over it only when alwaysUseFieldBuilders is
            // set.
            if (this.itemsBuilder.messages.isEmpty()) {
                this.itemsBuilder.parent = null;
                this.itemsBuilder = null;
                this.items = other.E;
                this.bitField0 &= 0xFFEFFFFF;
                this.itemsBuilder = (ProtoFlags.alwaysUseFieldBuilders ? this.getItemsFieldBuilder() : null);
            }
            else {
                this.itemsBuilder.addAllMessages(other.E);
            }
        }
        // Extension and unknown fields of other are merged after all known fields.
        this.mergeExtensionFields(other);
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
    }

    
    public final void mergeFromStream(final CodedInput codedInput, final ExtensionRegistry2 extensionRegistry) {
        try {
            // getClass() throws NullPointerException for a null registry before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Each tag is (field number << 3) | wire type: 10 is field 1
                        // length-delimited, 72 is field 9 varint, 402 is field 50 and 7994 is
                        // field 999, both length-delimited. Tag 0 marks the end of input.
                        final int tag = codedInput.readTag();
                        switch (tag) {
                            default: {
                                // When parseUnknownField returns false the switch is left, and
                                // done = true below it ends the loop.
                                if (!super.parseUnknownField(codedInput, extensionRegistry, tag)) {
                                    break;
                                }
                                continue;
                            }
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 10: {
                                this.name = codedInput.readBytes();
                                this.bitField0 |= 0x1;
                                continue;
                            }
                            case 66: {
                                this.title = codedInput.readBytes();
                                this.bitField0 |= 0x2;
                                continue;
                            }
                            case 72: {
                                final int value = codedInput.readEnum();
                                // A number OptimizeMode.a rejects is kept as unknown varint field
                                // 9, and speed and its bit stay unchanged.
                                if (OptimizeMode.a(value) == null) {
                                    this.mergeUnknownVarintField(9, value);
                                    continue;
                                }
                                this.speed = value;
                                this.bitField0 |= 0x20;
                                continue;
                            }
                            case 80: {
                                this.cacheEnabled = codedInput.readBool();
                                this.bitField0 |= 0x4;
                                continue;
                            }
                            case 90: {
                                this.description = codedInput.readBytes();
                                this.bitField0 |= 0x40;
                                continue;
                            }
                            case 128: {
                                this.useCache = codedInput.readBool();
                                this.bitField0 |= 0x80;
                                continue;
                            }
                            case 136: {
                                this.showControls = codedInput.readBool();
                                this.bitField0 |= 0x100;
                                continue;
                            }
                            case 144: {
                                this.autoPlay = codedInput.readBool();
                                this.bitField0 |= 0x200;
                                continue;
                            }
                            case 160: {
                                this.loopEnabled = codedInput.readBool();
                                this.bitField0 |= 0x8;
                                continue;
                            }
                            case 184: {
                                this.keepScreenOn = codedInput.readBool();
                                this.bitField0 |= 0x400;
                                continue;
                            }
                            case 216: {
                                this.muted = codedInput.readBool();
                                this.bitField0 |= 0x10;
                                continue;
                            }
                            case 248: {
                                this.enabled = codedInput.readBool();
                                this.bitField0 |= 0x800;
                                continue;
                            }
                            case 290: {
                                this.urlPath = codedInput.readBytes();
                                this.bitField0 |= 0x1000;
                                continue;
                            }
                            case 298: {
                                this.region = codedInput.readBytes();
                                this.bitField0 |= 0x2000;
                                continue;
                            }
                            case 314: {
                                this.token = codedInput.readBytes();
                                this.bitField0 |= 0x4000;
                                continue;
                            }
                            case 322: {
                                this.locale = codedInput.readBytes();
                                this.bitField0 |= 0x8000;
                                continue;
                            }
                            case 330: {
                                this.clientId = codedInput.readBytes();
                                this.bitField0 |= 0x10000;
                                continue;
                            }
                            case 354: {
                                this.sessionId = codedInput.readBytes();
                                this.bitField0 |= 0x20000;
                                continue;
                            }
                            case 362: {
                                this.deviceModel = codedInput.readBytes();
                                this.bitField0 |= 0x40000;
                                continue;
                            }
                            case 402: {
                                // Merging goes through the settings field builder, creating it if
                                // needed, so settingsMessage is null from here on.
                                codedInput.mergeMessage(this.getSettingsFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0 |= 0x80000;
                                continue;
                            }
                            case 7994: {
                                final RepeatedItemsMessage item = (RepeatedItemsMessage) codedInput.readMessage(RepeatedItemsMessage.PARSER, extensionRegistry);
                                // Each item goes into a private copy of items, made at most once
                                // while bit 0x100000 stays set, or into itemsBuilder when that
                                // exists.
                                if (this.itemsBuilder == null) {
                                    if ((this.bitField0 & 0x100000) == 0x0) {
                                        this.items = new ArrayList(this.items);
                                        this.bitField0 |= 0x100000;
                                    }
                                    this.items.add(item);
                                    continue;
                                }
                                this.itemsBuilder.addMessage(item);
                                continue;
                            }
                        }
                        // Reached only from the default branch, when the tag was not consumed as
                        // an unknown field.
                        done = true;
                    }
                    catch (InvalidProtocolBufferException ex) {
                        throw ex.unwrapIOException();
                    }
                }
                catch (Throwable e) {
                    // onChanged runs even on failure, so fields read before the error are reported
                    // as changed before the exception propagates.
                    this.onChanged();
                    throw e;
                }
            }
            this.onChanged();
        }
        catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }
    
    /**
     * The builder is created lazily from the held settings, or from the default instance when none
     * is held. settingsMessage is then nulled so the builder is the sole owner of the value.
     */
    public final SingleFieldBuilder getSettingsFieldBuilder() {
        if (this.settingsBuilder == null) {
            OptionValue current;
            if (this.settingsBuilder == null) {
                current = this.settingsMessage;
                if (current == null) {
                    current = OptionValue.defaultInstance;
                }
            }
            else {
                current = (OptionValue) this.settingsBuilder.getMessage();
            }
            this.settingsBuilder = new SingleFieldBuilder(current, this.getParentForChildren(), this.isClean());
            this.settingsMessage = null;
        }
        return this.settingsBuilder;
    }
    
    public final RepeatedFieldBuilder getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // The current items list, shared or private, becomes the builder's starting content,
            // and items is nulled so all later access goes through itemsBuilder.
            this.itemsBuilder = new RepeatedFieldBuilder(this.items, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Unchecked cast to the type parameter T lets the compiler accept any Throwable here; the
     * method never returns, and callers write throw rethrow(...) only to satisfy flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
