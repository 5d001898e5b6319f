package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol buffer builder for a60. In bitField0, bits 0x1 to 0x40000 mark set scalar fields,
 * 0x80000 marks settings, and 0x100000 marks items as a private mutable copy.
 */
public final class ConfigMessageBuilder extends qm0
{
    public int bitField0;
    public Serializable name;
    public Serializable title;
    public boolean cacheEnabled;
    public boolean loopEnabled;
    public boolean muted;
    public int speed;
    public Serializable description;
    public boolean useCache;
    public boolean showControls;
    public boolean autoPlay;
    public boolean keepScreenOn;
    public boolean enabled;
    public Serializable urlPath;
    public Serializable region;
    public Serializable token;
    public Serializable locale;
    public Serializable clientId;
    public Serializable sessionId;
    public Serializable deviceModel;
    public v40 settingsMessage;
    public mm2 settingsBuilder;
    public List items;
    public qd2 itemsBuilder;
    
    /**
     * These defaults match the ones buildPartial writes into an unset result: empty strings, speed
     * 1 and enabled true.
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
        // With alwaysUseFieldBuilders, the nested builders exist from the start instead of being
        // created on first access.
        if (jn0.alwaysUseFieldBuilders) {
            this.getSettingsFieldBuilder();
            this.getItemsFieldBuilder();
        }
    }
    
    public ConfigMessageBuilder(final a1 builderParent) {
        super(builderParent);
    }
    
    @Override
    public final z0 mergeFrom_25(final be1 message) {
        // An a60 is merged field by field; any other message takes the superclass's generic path.
        if (message instanceof a60) {
            this.mergeFromMessage((a60)message);
            return this;
        }
        super.mergeFrom_25(message);
        return this;
    }
    
    @Override
    public final ae1 mergeFrom(final be1 message) {
        if (message instanceof a60) {
            this.mergeFromMessage((a60)message);
            return this;
        }
        super.mergeFrom_25(message);
        return this;
    }
    
    @Override
    public final gn0 internalGetFieldAccessorTable() {
        // Registers a60 and this builder with the shared accessor table before returning it.
        final gn0 table = k70.V;
        table.c(a60.class, ConfigMessageBuilder.class);
        return table;
    }
    
    @Override
    public final l70 getDescriptorForType() {
        return k70.U;
    }
    
    @Override
    public final be1 getDefaultInstanceForType_2() {
        return a60.G;
    }
    
    @Override
    public final boolean isInitialized() {
        // Settings are checked only when set; an unset value falls back to the v40.t default.
        if ((this.bitField0 & 0x80000) != 0x0) {
            v40 settings;
            if (this.settingsBuilder == null) {
                settings = this.settingsMessage;
                if (settings == null) {
                    settings = v40.t;
                }
            }
            else {
                settings = (v40) this.settingsBuilder.c();
            }
            if (!settings.isInitialized()) {
                return false;
            }
        }
        // Every item must be initialized. Items are read from the builder when one exists, because
        // items is null then.
        for (int i = 0; i < ((this.itemsBuilder == null) ? this.items.size() : this.itemsBuilder.k.size()); ++i) {
            if (!((j70)((this.itemsBuilder == null) ? this.items.get(i) : this.itemsBuilder.e(i))).isInitialized()) {
                return false;
            }
        }
        return this.extensionsAreInitialized();
    }
    
    @Override
    public final ke1 getDefaultInstanceForType() {
        return a60.G;
    }
    
    @Override
    public final be1 build()
    {
        a60 buildPartial = this.buildPartial();
        
        // Unlike buildPartial, build throws when the message is not initialized.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        
        throw z0.newUninitializedMessageException(buildPartial);
    }
    
    @Override
    public final a60 buildPartial() {
        // Defaults are written first, then only fields whose bit is set overwrite them.
        final a60 result = new a60(this);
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
        final int bitField0 = this.bitField0;
        int n = 0;
        if (this.itemsBuilder == null) {
            // The list is frozen and the ownership bit cleared, so the result and builder share it
            // and the next add copies it first.
            if ((this.bitField0 & 0x100000) != 0x0) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= 0xFFEFFFFF;
            }
            result.E = this.items;
        }
        else {
            result.E = this.itemsBuilder.c();
        }
        // n gathers the presence bits of the copied fields and is ORed into result.j.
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
                // Taken from the field builder when one exists, otherwise from the plain message.
                result.D = ((this.settingsBuilder == null) ? this.settingsMessage : ((v40)this.settingsBuilder.a()));
                n |= 0x80000;
            }
            result.j |= n;
        }
        this.onBuilt();
        return result;
    }
    
    @Override
    public final z0 mergeFrom_27(final lp codedInput, final eg0 extensionRegistry) {
        this.mergeFromStream(codedInput, extensionRegistry);
        return this;
    }
    
    @Override
    public final d1 mergeFrom(final lp codedInput, final eg0 extensionRegistry) {
        this.mergeFromStream(codedInput, extensionRegistry);
        return this;
    }
    
    public final void mergeFromMessage(final a60 other) {
        // Merging the default instance changes nothing.
        if (other == a60.G) {
            return;
        }
        // Each field present in other overwrites this one and sets its bit.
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
            // An enum number that z50 does not know is replaced by the value of z50.SPEED.
            final z50 speed = z50.a(other.p);
            this.speed = ((speed == null) ? z50.SPEED : speed).j;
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
        if (other.v()) {
            final v40 settings = other.h();
            Label_1053: {
                if (this.settingsBuilder == null) {
                    // If settings already hold a set, non-default message, the incoming one is
                    // merged into it; otherwise it replaces it.
                    if ((this.bitField0 & 0x80000) != 0x0 && this.settingsMessage != null && this.settingsMessage != v40.t) {
                        this.bitField0 |= 0x80000;
                        this.onChanged();
                        ((m40) this.getSettingsFieldBuilder().b()).i(settings);
                        break Label_1053;
                    }
                    this.settingsMessage = settings;
                }
                else {
                    this.settingsBuilder.d(settings);
                }
            }
            if (this.settingsMessage != null) {
                this.bitField0 |= 0x80000;
                this.onChanged();
            }
        }
        if (this.itemsBuilder == null) {
            // An empty list adopts other's list without copying, and the cleared ownership bit
            // forces a copy before any later change.
            if (!other.E.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = other.E;
                    this.bitField0 &= 0xFFEFFFFF;
                }
                else {
                    // The list is copied once before the first append, so other's list is never
                    // mutated.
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
            // An empty items builder is dropped and other's list adopted; a builder is recreated
            // only when field builders are forced.
            if (this.itemsBuilder.k.isEmpty()) {
                this.itemsBuilder.j = null;
                this.itemsBuilder = null;
                this.items = other.E;
                this.bitField0 &= 0xFFEFFFFF;
                this.itemsBuilder = (jn0.alwaysUseFieldBuilders ? this.getItemsFieldBuilder() : null);
            }
            else {
                this.itemsBuilder.a(other.E);
            }
        }
        // Extensions and unknown fields are merged last.
        this.mergeExtensionFields(other);
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
    }

    
    /**
     * Reads wire tags until tag 0. Each tag is field number times 8 plus wire type, so 10 is field
     * 1 length-delimited and 7994 is field 999.
     */
    public final void mergeFromStream(final lp codedInput, final eg0 extensionRegistry) {
        try {
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        final int tag = codedInput.G();
                        switch (tag) {
                            default: {
                                // A false result ends the loop, as tag 0 does.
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
                                this.name = codedInput.m();
                                this.bitField0 |= 0x1;
                                continue;
                            }
                            case 66: {
                                this.title = codedInput.m();
                                this.bitField0 |= 0x2;
                                continue;
                            }
                            case 72: {
                                final int value = codedInput.o();
                                // An unknown speed number is kept as unknown varint field 9
                                // instead of being stored, so it survives reserialization.
                                if (z50.a(value) == null) {
                                    this.mergeUnknownVarintField(9, value);
                                    continue;
                                }
                                this.speed = value;
                                this.bitField0 |= 0x20;
                                continue;
                            }
                            case 80: {
                                this.cacheEnabled = codedInput.l();
                                this.bitField0 |= 0x4;
                                continue;
                            }
                            case 90: {
                                this.description = codedInput.m();
                                this.bitField0 |= 0x40;
                                continue;
                            }
                            case 128: {
                                this.useCache = codedInput.l();
                                this.bitField0 |= 0x80;
                                continue;
                            }
                            case 136: {
                                this.showControls = codedInput.l();
                                this.bitField0 |= 0x100;
                                continue;
                            }
                            case 144: {
                                this.autoPlay = codedInput.l();
                                this.bitField0 |= 0x200;
                                continue;
                            }
                            case 160: {
                                this.loopEnabled = codedInput.l();
                                this.bitField0 |= 0x8;
                                continue;
                            }
                            case 184: {
                                this.keepScreenOn = codedInput.l();
                                this.bitField0 |= 0x400;
                                continue;
                            }
                            case 216: {
                                this.muted = codedInput.l();
                                this.bitField0 |= 0x10;
                                continue;
                            }
                            case 248: {
                                this.enabled = codedInput.l();
                                this.bitField0 |= 0x800;
                                continue;
                            }
                            case 290: {
                                this.urlPath = codedInput.m();
                                this.bitField0 |= 0x1000;
                                continue;
                            }
                            case 298: {
                                this.region = codedInput.m();
                                this.bitField0 |= 0x2000;
                                continue;
                            }
                            case 314: {
                                this.token = codedInput.m();
                                this.bitField0 |= 0x4000;
                                continue;
                            }
                            case 322: {
                                this.locale = codedInput.m();
                                this.bitField0 |= 0x8000;
                                continue;
                            }
                            case 330: {
                                this.clientId = codedInput.m();
                                this.bitField0 |= 0x10000;
                                continue;
                            }
                            case 354: {
                                this.sessionId = codedInput.m();
                                this.bitField0 |= 0x20000;
                                continue;
                            }
                            case 362: {
                                this.deviceModel = codedInput.m();
                                this.bitField0 |= 0x40000;
                                continue;
                            }
                            case 402: {
                                // Parsed into the settings field builder, so repeated occurrences
                                // merge.
                                codedInput.w(this.getSettingsFieldBuilder().b(), extensionRegistry);
                                this.bitField0 |= 0x80000;
                                continue;
                            }
                            case 7994: {
                                final j70 item = (j70) codedInput.v(j70.t, extensionRegistry);
                                if (this.itemsBuilder == null) {
                                    // The first appended item copies the list, so a shared list is
                                    // never changed.
                                    if ((this.bitField0 & 0x100000) == 0x0) {
                                        this.items = new ArrayList(this.items);
                                        this.bitField0 |= 0x100000;
                                    }
                                    this.items.add(item);
                                    continue;
                                }
                                this.itemsBuilder.b(item);
                                continue;
                            }
                        }
                        done = true;
                    }
                    catch (lz0 ex) {
                        throw ex.h();
                    }
                }
                catch (Throwable e) {
                    // onChanged runs on failure as well as on success, after the fields already
                    // merged.
                    this.onChanged();
                    throw e;
                }
            }
            this.onChanged();
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    public final mm2 getSettingsFieldBuilder() {
        // Created lazily from the current value; afterwards settingsMessage is null and the
        // builder holds the value.
        if (this.settingsBuilder == null) {
            v40 current;
            if (this.settingsBuilder == null) {
                current = this.settingsMessage;
                if (current == null) {
                    current = v40.t;
                }
            }
            else {
                current = (v40) this.settingsBuilder.c();
            }
            this.settingsBuilder = new mm2(current, this.getParentForChildren(), this.isClean());
            this.settingsMessage = null;
        }
        return this.settingsBuilder;
    }
    
    public final qd2 getItemsFieldBuilder() {
        // items moves into the builder and becomes null, so readers must check itemsBuilder first.
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new qd2(this.items, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Rethrows any Throwable without declaring it; the cast to T is erased at runtime.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
