/*
 * Immutable protobuf-style message with four optional fields whose presence is tracked by bits in
 * j. Bit 1 marks field 1 (k), bit 2 field 2 (l), bit 4 field 3 (the string m) and bit 8 field 4
 * (n). Size, equality, hashing and writing all consult the same bits, so a field counts only when
 * its bit is set, whatever its stored value. The shared DEFAULT_INSTANCE and PARSER serve as the
 * type's empty message and decoder, and builders come from FeatureSetBuilder.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

public final class FeatureSupport extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final FeatureSupport DEFAULT_INSTANCE;
    public static final FeatureSupportParser PARSER;
    private static final long serialVersionUID = 0;
    public int j;
    /**
     * Cached isInitialized answer: 1 and 0 are final answers. Any other value, such as the -1 the
     * default instance starts with, is replaced by 1.
     */
    public byte o;
    public int k;
    public int l;
    /**
     * Holds either a String or a ByteString2. It is volatile because e() may swap in the decoded
     * String after construction.
     */
    public volatile Serializable m;
    public int n;

    static {
        ProtobufVersionCheck.checkVersionCheckDisabled("FeatureSupport");
        FeatureSupport featureSupport = new FeatureSupport();
        featureSupport.k = 0;
        featureSupport.l = 0;
        featureSupport.m = "";
        featureSupport.n = 0;
        featureSupport.o = -1;
        featureSupport.k = 0;
        featureSupport.l = 0;
        featureSupport.m = "";
        featureSupport.n = 0;
        DEFAULT_INSTANCE = featureSupport;
        PARSER = new FeatureSupportParser();
    }

    /**
     * Returns field 3 as text, decoding bytes on first use. The decoded String replaces the bytes
     * only when they are valid UTF-8, so invalid input keeps its raw form and is decoded again on
     * each call.
     */
    public final String e() {
        Serializable serializable = this.m;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        ByteString2 byteString = (ByteString2) serializable;
        String text = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.m = text;
        }
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        int bits = this.j;
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeatureSupport)) {
            return super.equals(other);
        }
        FeatureSupport featureSupport = (FeatureSupport) other;
        // Presence must match before values are compared, so an unset field and a set field
        // holding zero differ.
        if (((bits & 1) != 0) != ((featureSupport.j & 1) != 0)) {
            return false;
        }
        if ((bits & 1) != 0 && this.k != featureSupport.k) {
            return false;
        }
        if (g() != featureSupport.g()) {
            return false;
        }
        if (g() && this.l != featureSupport.l) {
            return false;
        }
        if (f() != featureSupport.f()) {
            return false;
        }
        if (f() && !e().equals(featureSupport.e())) {
            return false;
        }
        if (h() != featureSupport.h()) {
            return false;
        }
        if (h() && this.n != featureSupport.n) {
            same = false;
        } else {
            same = true;
        }
        // Unknown fields take part in equality as well.
        if (!same || !getUnknownFields().equals(featureSupport.getUnknownFields())) {
            return false;
        }
        return true;
    }

    public final boolean f() {
        if ((this.j & 4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean g() {
        if ((this.j & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed; the result, including unknown fields, is cached in
        // memoizedSize.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        if ((this.j & 1) != 0) {
            size = CodedOutput.computeEnumSize(1, this.k);
        } else {
            size = 0;
        }
        if ((this.j & 2) != 0) {
            size += CodedOutput.computeEnumSize(2, this.l);
        }
        if ((this.j & 4) != 0) {
            // The string size uses m as stored, whether String or bytes.
            size += ProtoFlags.computeStringSize(3, this.m);
        }
        if ((this.j & 8) != 0) {
            size += CodedOutput.computeEnumSize(4, this.n);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public final boolean h() {
        if ((this.j & 8) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Zero marks an uncomputed hash, so a hash that really is 0 is recomputed on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Starts from the descriptor's hash and folds in each present field's number and value in
        // field order, then the unknown fields.
        int hashCode = ValueDescriptors.featureSupportDescriptor.hashCode() + 779;
        if ((this.j & 1) != 0) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 1, 53) + this.k;
        }
        if (g()) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 2, 53) + this.l;
        }
        if (f()) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 3, 53) + e().hashCode();
        }
        if (h()) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 4, 53) + this.n;
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable fieldAccessorTable = ValueDescriptors.featureSupportAccessors;
        fieldAccessorTable.initialize(FeatureSupport.class, FeatureSetBuilder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.o;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        this.o = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        // Writes only the fields whose presence bit is set, in field-number order, followed by the
        // unknown fields.
        if ((this.j & 1) != 0) {
            codedOutput.writeInt32(1, this.k);
        }
        if ((this.j & 2) != 0) {
            codedOutput.writeInt32(2, this.l);
        }
        if ((this.j & 4) != 0) {
            ProtoFlags.writeString(codedOutput, 3, this.m);
        }
        if ((this.j & 8) != 0) {
            codedOutput.writeInt32(4, this.n);
        }
        getUnknownFields().writeTo(codedOutput);
    }

    public FeatureSupport() {
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType(BuilderParent builderParent) {
        FeatureSetBuilder featureSetBuilder = new FeatureSetBuilder(builderParent);
        featureSetBuilder.edition = 0;
        featureSetBuilder.deprecatedEdition = 0;
        featureSetBuilder.description = "";
        featureSetBuilder.version = 0;
        return featureSetBuilder;
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final FeatureSetBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets an empty builder; any other message
        // is merged into a new one.
        if (this == DEFAULT_INSTANCE) {
            return new FeatureSetBuilder();
        }
        FeatureSetBuilder featureSetBuilder = new FeatureSetBuilder();
        featureSetBuilder.mergeFromMessage(this);
        return featureSetBuilder;
    }

    public FeatureSupport(AbstractMessageBuilder builder) {
        super(builder);
    }
}
