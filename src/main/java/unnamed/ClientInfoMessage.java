/*
 * Holds an application's install and version details as a protocol-buffer-style message and
 * serializes them field by field. Optional fields are tracked by bits in presenceFlags, and the
 * other fields count as present when they differ from their defaults. getSerializedSize and
 * writeTo must visit the same fields under the same conditions, because the size is cached and
 * assumed to match what writeTo emits. String fields are decoded lazily by their getters, while
 * size and hash are computed once and memoized. The static block builds DEFAULT_INSTANCE and
 * PARSER, and builders come from toBuilder or newBuilderForType.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Message whose optional fields are tracked in presenceFlags: 0x1 versionCode (field 12), 0x2
 * version (3), 0x4 packageName (4), 0x8 installer (5), 0x10 bundleId (6), 0x20 checksum (7), 0x40
 * extra (8), 0x80 flagged (9), 0x100 label (10). Fields without a bit are emitted only when
 * non-empty, non-zero or true. String fields may hold either a String or a ByteString2 until
 * first read.
 */
public final class ClientInfoMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized;
    public int presenceFlags;
    public volatile String name;
    public int status;
    public volatile String version;
    public int versionCode;
    public volatile String packageName;
    public volatile String installer;
    public volatile String bundleId;
    public volatile String checksum;
    public InfoBundle extra;
    public boolean flagged;
    public volatile String label;
    /**
     * Repeated field 11; each element of items is sized and written as its own tagged string.
     */
    public StringList tags;
    public boolean verified;
    public volatile String description;
    public volatile String sourceUrl;
    public volatile String signature;
    public boolean debug;
    /**
     * Repeated field 18, stored as a raw List; each element is cast to MessageLite when it is
     * sized or written.
     */
    public List entries;
    public boolean beta;
    public boolean hidden;
    public static final ClientInfoMessage DEFAULT_INSTANCE;
    public static final ClientInfoParser PARSER;

    public ClientInfoMessage(ValueBuilder builder) {
        super(builder);
    }

    public ClientInfoMessage() {}

    /**
     * Reads the shared static flag that makes newBuilderForType create nested builders eagerly.
     */
    public static boolean useFieldBuilders() {
        return ProtoFlags.alwaysUseFieldBuilders;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference short-circuits, and an object of another type is passed to the
        // superclass comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientInfoMessage)) {
            return super.equals(obj);
        }
        ClientInfoMessage other = (ClientInfoMessage) obj;
        // Each optional field must agree on presence, and its value is compared only when both
        // sides have it, so equal values with different presence bits compare unequal. versionCode
        // has no has-method and is checked through bit 1 directly. Fields without a bit, the
        // repeated lists and the unknown fields are compared by value.
        if (this.getName().equals(other.getName()) && this.status == other.status
                && ((this.presenceFlags & 1) != 0) == ((other.presenceFlags & 1) != 0)
                && ((this.presenceFlags & 1) == 0 || this.versionCode == other.versionCode)
                && this.hasVersion() == other.hasVersion() && (!this.hasVersion() || this.getVersion().equals(other.getVersion()))
                && this.hasPackageName() == other.hasPackageName() && (!this.hasPackageName() || this.getPackageName().equals(other.getPackageName()))
                && this.hasInstaller() == other.hasInstaller() && (!this.hasInstaller() || this.getInstaller().equals(other.getInstaller()))
                && this.hasBundleId() == other.hasBundleId() && (!this.hasBundleId() || this.getBundleId().equals(other.getBundleId()))
                && this.hasChecksum() == other.hasChecksum() && (!this.hasChecksum() || this.getChecksum().equals(other.getChecksum()))
                && this.hasExtra() == other.hasExtra() && (!this.hasExtra() || this.getExtra().equals(other.getExtra()))
                && this.hasFlagged() == other.hasFlagged() && (!this.hasFlagged() || this.flagged == other.flagged)
                && this.hasLabel() == other.hasLabel() && (!this.hasLabel() || this.getLabel().equals(other.getLabel()))
                && this.tags.equals(other.tags) && this.verified == other.verified
                && this.getDescription().equals(other.getDescription()) && this.getSourceUrl().equals(other.getSourceUrl())
                && this.getSignature().equals(other.getSignature()) && this.debug == other.debug
                && this.entries.equals(other.entries) && this.beta == other.beta && this.hidden == other.hidden
                && this.getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed; once cached it is never recomputed, so the
        // fields must not change after the first call.
        int n = this.memoizedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        if (!ProtoFlags.isStringEmpty(this.name)) {
            n += ProtoFlags.computeStringSize(1, this.name);
        }
        // status is omitted when it equals NotInstalled's number, which is the value the default
        // instance holds.
        if (this.status != InstallStatus.NotInstalled.getNumber()) {
            n += CodedOutput.computeEnumSize(2, this.status);
        }
        if ((this.presenceFlags & 2) != 0) {
            n += ProtoFlags.computeStringSize(3, this.version);
        }
        if ((this.presenceFlags & 4) != 0) {
            n += ProtoFlags.computeStringSize(4, this.packageName);
        }
        if ((this.presenceFlags & 8) != 0) {
            n += ProtoFlags.computeStringSize(5, this.installer);
        }
        if ((this.presenceFlags & 0x10) != 0) {
            n += ProtoFlags.computeStringSize(6, this.bundleId);
        }
        if ((this.presenceFlags & 0x20) != 0) {
            n += ProtoFlags.computeStringSize(7, this.checksum);
        }
        if ((this.presenceFlags & 0x40) != 0) {
            n += CodedOutput.computeMessageSize(8, this.getExtra());
        }
        if ((this.presenceFlags & 0x80) != 0) {
            // The size takes only the field number, so it is the same whether flagged is true or
            // false; writeTo writes either value whenever bit 0x80 is set.
            n += CodedOutput.computeBoolSize(9);
        }
        if ((this.presenceFlags & 0x100) != 0) {
            n += ProtoFlags.computeStringSize(10, this.label);
        }
        // Sums the length-prefixed payloads of the tags and then adds one tag byte per element,
        // because field 11's wire tag fits in one byte. For tags "a" and "bc" the payloads are 2
        // and 3 bytes, so 5 + 2 = 7 bytes are added.
        int dataSize = 0;
        int i = 0;
        while (i < this.tags.items.size()) {
            dataSize += ProtoFlags.computeStringSizeNoTag(this.tags.items.get(i));
            ++i;
        }
        n = n + dataSize + 1 * this.tags.items.size();
        // versionCode uses bit 1 but is field 12, so it is sized here after the tags to keep the
        // field-number order that writeTo follows.
        if ((this.presenceFlags & 1) != 0) {
            n += CodedOutput.computeEnumSize(12, this.versionCode);
        }
        if (this.verified) {
            n += CodedOutput.computeBoolSize(13);
        }
        if (!ProtoFlags.isStringEmpty(this.description)) {
            n += ProtoFlags.computeStringSize(14, this.description);
        }
        if (!ProtoFlags.isStringEmpty(this.sourceUrl)) {
            n += ProtoFlags.computeStringSize(15, this.sourceUrl);
        }
        if (!ProtoFlags.isStringEmpty(this.signature)) {
            n += ProtoFlags.computeStringSize(16, this.signature);
        }
        if (this.debug) {
            n += CodedOutput.computeBoolSize(17);
        }
        i = 0;
        while (i < this.entries.size()) {
            n += CodedOutput.computeMessageSize(18, (MessageLite) this.entries.get(i));
            ++i;
        }
        if (this.beta) {
            n += CodedOutput.computeBoolSize(19);
        }
        if (this.hidden) {
            n += CodedOutput.computeBoolSize(20);
        }
        // Unknown fields are counted last and the total is cached in memoizedSize for later calls.
        this.memoizedSize = n += this.getUnknownFields().getSerializedSize();
        return n;
    }

    /**
     * The field holds either a String or a ByteString2. The first read decodes UTF-8 and stores
     * the String back, so later reads skip decoding, and volatile publishes the stored value to
     * other threads.
     */
    public String getVersion() {
        String version = this.version;
        if (HashUtil.isStringValue(version)) {
            return version;
        }
        return this.version = ((ByteString2) (Object) version).toStringUtf8();
    }

    public String getName() {
        String name = this.name;
        if (HashUtil.isStringValue(name)) {
            return name;
        }
        return this.name = ((ByteString2) (Object) name).toStringUtf8();
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed, so a message whose real hash is 0 recomputes it
        // on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeding with the descriptor's hash keeps messages of other types with the same field
        // values apart. The seed also mixes in field number 1, ready for name.
        int hash = ((AppDescriptors.appInfoDescriptor.hashCode() + 779) * 37 + 1) * 53;
        // name and status have no presence bit, so they are always mixed in; status is added as
        // its raw number.
        hash = ((this.getName().hashCode() + hash) * 37 + 2) * 53 + this.status;
        if ((this.presenceFlags & 1) != 0) {
            hash = this.versionCode + ObjectUtil.combineHash(hash, 37, 12, 53);
        }
        if (this.hasVersion()) {
            hash = this.getVersion().hashCode() + ObjectUtil.combineHash(hash, 37, 3, 53);
        }
        if (this.hasPackageName()) {
            hash = this.getPackageName().hashCode() + ObjectUtil.combineHash(hash, 37, 4, 53);
        }
        if (this.hasInstaller()) {
            hash = this.getInstaller().hashCode() + ObjectUtil.combineHash(hash, 37, 5, 53);
        }
        if (this.hasBundleId()) {
            hash = this.getBundleId().hashCode() + ObjectUtil.combineHash(hash, 37, 6, 53);
        }
        if (this.hasChecksum()) {
            hash = this.getChecksum().hashCode() + ObjectUtil.combineHash(hash, 37, 7, 53);
        }
        if (this.hasExtra()) {
            hash = this.getExtra().hashCode() + ObjectUtil.combineHash(hash, 37, 8, 53);
        }
        if (this.hasFlagged()) {
            hash = CharsetUtil.hashBoolean(this.flagged) + ObjectUtil.combineHash(hash, 37, 9, 53);
        }
        if (this.hasLabel()) {
            hash = this.getLabel().hashCode() + ObjectUtil.combineHash(hash, 37, 10, 53);
        }
        // An empty tag list adds nothing, and entries is treated the same way further down.
        if (this.tags.items.size() > 0) {
            hash = this.tags.hashCode() + ObjectUtil.combineHash(hash, 37, 11, 53);
        }
        // The remaining fields without presence bits (verified, description, sourceUrl, signature,
        // debug, beta and hidden) are folded in unconditionally, each with its field number.
        hash = ((CharsetUtil.hashBoolean(this.verified) + ObjectUtil.combineHash(hash, 37, 13, 53)) * 37 + 14) * 53;
        hash = ((this.getDescription().hashCode() + hash) * 37 + 15) * 53;
        hash = ((this.getSourceUrl().hashCode() + hash) * 37 + 16) * 53;
        hash = ((this.getSignature().hashCode() + hash) * 37 + 17) * 53;
        hash = CharsetUtil.hashBoolean(this.debug) + hash;
        if (this.entries.size() > 0) {
            hash = this.entries.hashCode() + ObjectUtil.combineHash(hash, 37, 18, 53);
        }
        hash = ((CharsetUtil.hashBoolean(this.beta) + ObjectUtil.combineHash(hash, 37, 19, 53)) * 37 + 20) * 53;
        hash = (CharsetUtil.hashBoolean(this.hidden) + hash) * 29;
        // Unknown fields go in last, and the result is cached so equal messages keep returning the
        // same value.
        return this.memoizedHashCode = this.getUnknownFields().hashCode() + hash;
    }

    public String getDescription() {
        String description = this.description;
        if (HashUtil.isStringValue(description)) {
            return description;
        }
        return this.description = ((ByteString2) (Object) description).toStringUtf8();
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this message class and its builder class on every
        // call before returning it.
        FieldAccessorTable table = AppDescriptors.appInfoFieldAccessorTable;
        table.initialize(ClientInfoMessage.class, ValueBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so an unknown state (-1) resolves to true and is cached;
        // only a preset 0 gives false.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public String getInstaller() {
        String installer = this.installer;
        if (HashUtil.isStringValue(installer)) {
            return installer;
        }
        return this.installer = ((ByteString2) (Object) installer).toStringUtf8();
    }

    public boolean hasFlagged() {
        return (this.presenceFlags & 0x80) != 0;
    }

    public boolean hasInstaller() {
        return (this.presenceFlags & 8) != 0;
    }

    public boolean hasChecksum() {
        return (this.presenceFlags & 0x20) != 0;
    }

    public String getChecksum() {
        String checksum = this.checksum;
        if (HashUtil.isStringValue(checksum)) {
            return checksum;
        }
        return this.checksum = ((ByteString2) (Object) checksum).toStringUtf8();
    }

    public boolean hasExtra() {
        return (this.presenceFlags & 0x40) != 0;
    }

    public InfoBundle getExtra() {
        InfoBundle infoBundle = this.extra;
        // Never returns null: when extra is unset, the shared InfoBundle default is returned, so
        // presence must be tested with hasExtra.
        return infoBundle == null ? InfoBundle.DEFAULT_INSTANCE : infoBundle;
    }

    public boolean hasLabel() {
        return (this.presenceFlags & 0x100) != 0;
    }

    public String getLabel() {
        String label = this.label;
        if (HashUtil.isStringValue(label)) {
            return label;
        }
        return this.label = ((ByteString2) (Object) label).toStringUtf8();
    }

    public boolean hasBundleId() {
        return (this.presenceFlags & 0x10) != 0;
    }

    public String getBundleId() {
        String bundleId = this.bundleId;
        if (HashUtil.isStringValue(bundleId)) {
            return bundleId;
        }
        return this.bundleId = ((ByteString2) (Object) bundleId).toStringUtf8();
    }

    @Override
    public ProtoMessageBuilder newBuilderForType(BuilderParent parent) {
        StringList stringList;
        // Resets every field of the new builder to the same defaults as DEFAULT_INSTANCE. When the
        // static field-builder flag is on, it also creates the builder's nested and item builders
        // eagerly.
        ValueBuilder builder = new ValueBuilder(parent);
        builder.name = "";
        builder.status = 0;
        builder.versionCode = 0;
        builder.version = "";
        builder.packageName = "";
        builder.installer = "";
        builder.bundleId = "";
        builder.checksum = "";
        builder.label = "";
        builder.description = "";
        builder.tags = stringList = StringList.EMPTY;
        builder.sourceUrl = "";
        builder.signature = "";
        builder.entries = Collections.emptyList();
        boolean bl = ClientInfoMessage.useFieldBuilders();
        if (bl) {
            builder.ensureNestedBuilder();
            builder.ensureItemsBuilder();
        }
        return builder;
    }

    public String getSignature() {
        String signature = this.signature;
        if (HashUtil.isStringValue(signature)) {
            return signature;
        }
        return this.signature = ((ByteString2) (Object) signature).toStringUtf8();
    }

    public String getSourceUrl() {
        String sourceUrl = this.sourceUrl;
        if (HashUtil.isStringValue(sourceUrl)) {
            return sourceUrl;
        }
        return this.sourceUrl = ((ByteString2) (Object) sourceUrl).toStringUtf8();
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (HashUtil.isStringValue(packageName)) {
            return packageName;
        }
        return this.packageName = ((ByteString2) (Object) packageName).toStringUtf8();
    }

    public boolean hasPackageName() {
        return (this.presenceFlags & 4) != 0;
    }

    public boolean hasVersion() {
        return (this.presenceFlags & 2) != 0;
    }

    @Override
    public void writeTo(CodedOutput codedOutput) throws IOException {
        // Emits fields under exactly the conditions that getSerializedSize counts. A change to one
        // method must be mirrored in the other, or the cached size will not match the bytes
        // written.
        if (!ProtoFlags.isStringEmpty(this.name)) {
            ProtoFlags.writeString(codedOutput, 1, this.name);
        }
        if (this.status != InstallStatus.NotInstalled.getNumber()) {
            codedOutput.writeInt32(2, this.status);
        }
        if ((this.presenceFlags & 2) != 0) {
            ProtoFlags.writeString(codedOutput, 3, this.version);
        }
        if ((this.presenceFlags & 4) != 0) {
            ProtoFlags.writeString(codedOutput, 4, this.packageName);
        }
        if ((this.presenceFlags & 8) != 0) {
            ProtoFlags.writeString(codedOutput, 5, this.installer);
        }
        if ((this.presenceFlags & 0x10) != 0) {
            ProtoFlags.writeString(codedOutput, 6, this.bundleId);
        }
        if ((this.presenceFlags & 0x20) != 0) {
            ProtoFlags.writeString(codedOutput, 7, this.checksum);
        }
        if ((this.presenceFlags & 0x40) != 0) {
            codedOutput.writeMessage(8, this.getExtra());
        }
        if ((this.presenceFlags & 0x80) != 0) {
            codedOutput.writeBool(9, this.flagged);
        }
        if ((this.presenceFlags & 0x100) != 0) {
            ProtoFlags.writeString(codedOutput, 10, this.label);
        }
        int n = 0;
        while (n < this.tags.items.size()) {
            // Each tag is written as a separate field-11 string.
            ProtoFlags.writeString(codedOutput, 11, this.tags.items.get(n));
            ++n;
        }
        if ((this.presenceFlags & 1) != 0) {
            // versionCode is written after the tags, in field-number order, even though it uses
            // the lowest presence bit.
            codedOutput.writeInt32(12, this.versionCode);
        }
        boolean bl = this.verified;
        if (bl) {
            codedOutput.writeBool(13, bl);
        }
        if (!ProtoFlags.isStringEmpty(this.description)) {
            ProtoFlags.writeString(codedOutput, 14, this.description);
        }
        if (!ProtoFlags.isStringEmpty(this.sourceUrl)) {
            ProtoFlags.writeString(codedOutput, 15, this.sourceUrl);
        }
        if (!ProtoFlags.isStringEmpty(this.signature)) {
            ProtoFlags.writeString(codedOutput, 16, this.signature);
        }
        if (this.debug) {
            codedOutput.writeBool(17, this.debug);
        }
        n = 0;
        while (n < this.entries.size()) {
            // Each entry is written as its own field-18 message.
            codedOutput.writeMessage(18, (MessageLite) this.entries.get(n));
            ++n;
        }
        if (this.beta) {
            codedOutput.writeBool(19, this.beta);
        }
        if (this.hidden) {
            codedOutput.writeBool(20, this.hidden);
        }
        // Unknown fields are written last so that data read from input is carried through
        // unchanged.
        this.getUnknownFields().writeTo(codedOutput);
    }

    @Override
    public ValueBuilder toBuilder() {
        // The default instance has nothing to merge, so it gets a fresh builder; any other message
        // is copied into a new builder through mergeFromMessage.
        if (this == DEFAULT_INSTANCE) {
            return new ValueBuilder();
        }
        ValueBuilder builder = new ValueBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public ProtoMessageBuilder newBuilderForType() {
        // Routes through the default instance, which produces an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // Builds the shared default: strings are empty, the lists are empty and presenceFlags
        // stays 0, so every optional field is absent. memoizedIsInitialized is -1 so the first
        // isInitialized call computes it. PARSER is created only after DEFAULT_INSTANCE is
        // assigned.
        ClientInfoMessage defaultInstance = new ClientInfoMessage();
        StringList list;
        defaultInstance.name = "";
        defaultInstance.status = 0;
        defaultInstance.versionCode = 0;
        defaultInstance.version = "";
        defaultInstance.packageName = "";
        defaultInstance.installer = "";
        defaultInstance.bundleId = "";
        defaultInstance.checksum = "";
        defaultInstance.flagged = false;
        defaultInstance.label = "";
        defaultInstance.tags = list = StringList.EMPTY;
        defaultInstance.verified = false;
        defaultInstance.description = "";
        defaultInstance.sourceUrl = "";
        defaultInstance.signature = "";
        defaultInstance.debug = false;
        defaultInstance.beta = false;
        defaultInstance.hidden = false;
        defaultInstance.memoizedIsInitialized = -1;
        defaultInstance.name = "";
        defaultInstance.status = 0;
        defaultInstance.versionCode = 0;
        defaultInstance.version = "";
        defaultInstance.packageName = "";
        defaultInstance.installer = "";
        defaultInstance.bundleId = "";
        defaultInstance.checksum = "";
        defaultInstance.label = "";
        defaultInstance.tags = list;
        defaultInstance.description = "";
        defaultInstance.sourceUrl = "";
        defaultInstance.signature = "";
        defaultInstance.entries = Collections.emptyList();
        DEFAULT_INSTANCE = defaultInstance;
        PARSER = new ClientInfoParser();
    }
}
