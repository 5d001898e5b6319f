/*
 * Holds one message-type description for the protobuf runtime: a name, lists of fields,
 * extensions, nested types, enums, extension ranges, oneofs, reserved ranges and reserved names,
 * optional options and a visibility value. Presence of name, options and visibility is tracked in
 * bitField0, and each list counts as absent when empty. getSerializedSize and writeTo walk the
 * same fields in field-number order 1 to 11, then the unknown fields. equals and hashCode check
 * presence before comparing values. Size, hash and initialization results are cached after their
 * first computation, and the static block builds DEFAULT_INSTANCE and PARSER once at class load.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class DescriptorProto extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final DescriptorProto DEFAULT_INSTANCE;
    public static final DescriptorProtoParser PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 marks name, 2 marks options and 4 marks visibility. equals, hashCode,
     * getSerializedSize and writeTo test these bits rather than the stored values.
     */
    public int bitField0;
    /**
     * Holds either a String or a ByteString2; getName casts anything that is not a String to
     * ByteString2, so no other type may be stored here.
     */
    public volatile Serializable name;
    /**
     * isInitialized casts elements here and in extensions to FieldDescriptorProto. It casts
     * nestedTypes to DescriptorProto, enumTypes to EnumDescriptorProto, extensionRanges to
     * ExtensionRange and oneofDecls to OneofDescriptorProto. Every list element must also be a
     * MessageLite for sizing and writing.
     */
    public List fields;
    public List extensions;
    public List nestedTypes;
    public List enumTypes;
    public List extensionRanges;
    public List oneofDecls;
    public MessageOptions options;
    /**
     * Only cast to MessageLite; isInitialized checks neither these entries nor reservedNames.
     */
    public List reservedRanges;
    /**
     * Names are read through items, and each one is written under tag 10.
     */
    public StringList reservedNames;
    public int visibility;
    /**
     * Cached result of isInitialized: 1 is true, 0 is false, and any other value means not yet
     * computed; the default instance starts at -1.
     */
    public byte memoizedIsInitialized;

    static {
        // The version check runs before the default instance is built. That instance keeps
        // bitField0 at 0, so it reports no name, options or visibility. Its lists are the shared
        // Collections.EMPTY_LIST, which throws UnsupportedOperationException on any change.
        ProtobufVersionCheck.checkVersionCheckDisabled("DescriptorProto");
        DescriptorProto descriptorProto = new DescriptorProto();
        descriptorProto.name = "";
        StringList emptyNames = StringList.EMPTY;
        descriptorProto.reservedNames = emptyNames;
        descriptorProto.visibility = 0;
        descriptorProto.memoizedIsInitialized = (byte) -1;
        descriptorProto.name = "";
        List list = Collections.EMPTY_LIST;
        descriptorProto.fields = list;
        descriptorProto.extensions = list;
        descriptorProto.nestedTypes = list;
        descriptorProto.enumTypes = list;
        descriptorProto.extensionRanges = list;
        descriptorProto.oneofDecls = list;
        descriptorProto.reservedRanges = list;
        descriptorProto.reservedNames = emptyNames;
        descriptorProto.visibility = 0;
        DEFAULT_INSTANCE = descriptorProto;
        PARSER = new DescriptorProtoParser();
    }

    public DescriptorProto() {
    }

    /**
     * Returns MessageOptions.s when no options object is stored, so use hasOptions to tell a set value from
     * this fallback.
     */
    public final MessageOptions getOptions() {
        MessageOptions messageOptions = this.options;
        return messageOptions == null ? MessageOptions.s : messageOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; an argument that is not a DescriptorProto goes
        // to super.equals.
        if (obj != this) {
            if (!(obj instanceof DescriptorProto)) {
                return super.equals(obj);
            }
            DescriptorProto other = (DescriptorProto) obj;
            int bits = this.bitField0;
            // Name, options and visibility must first agree on presence and are compared by value
            // only when present, so differing stored but unset names still match. The lists,
            // reserved names and unknown fields are always compared, and two empty lists are
            // equal.
            if (((bits & 1) != 0) != ((other.bitField0 & 1) != 0)
                    || ((bits & 1) != 0 && !getName().equals(other.getName()))
                    || !this.fields.equals(other.fields)
                    || !this.extensions.equals(other.extensions)
                    || !this.nestedTypes.equals(other.nestedTypes)
                    || !this.enumTypes.equals(other.enumTypes)
                    || !this.extensionRanges.equals(other.extensionRanges)
                    || !this.oneofDecls.equals(other.oneofDecls)
                    || hasOptions() != other.hasOptions()
                    || (hasOptions() && !getOptions().equals(other.getOptions()))
                    || !this.reservedRanges.equals(other.reservedRanges)
                    || !this.reservedNames.equals(other.reservedNames)
                    || hasVisibility() != other.hasVisibility()
                    || (hasVisibility() && this.visibility != other.visibility)
                    || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        Serializable serializable = this.name;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        ByteString2 bytes = (ByteString2) serializable;
        String decode = bytes.toStringUtf8();
        // The decoded string replaces the stored bytes only when bytes.isValidUtf8() returns true; otherwise
        // every call decodes again.
        if (bytes.isValidUtf8()) {
            this.name = decode;
        }
        return decode;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // Any cached value other than -1 is returned as is, so later calls reflect the fields as
        // they were at the first computation.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Field 1 counts only when bit 1 is set, and every later term is added in field-number
        // order, matching writeTo.
        int computeStringSize = (this.bitField0 & 1) != 0 ? ProtoFlags.computeStringSize(1, this.name) : 0;
        for (int i1 = 0; i1 < this.fields.size(); i1++) {
            computeStringSize += CodedOutput.computeMessageSize(2, (MessageLite) this.fields.get(i1));
        }
        for (int i2 = 0; i2 < this.nestedTypes.size(); i2++) {
            computeStringSize += CodedOutput.computeMessageSize(3, (MessageLite) this.nestedTypes.get(i2));
        }
        for (int i3 = 0; i3 < this.enumTypes.size(); i3++) {
            computeStringSize += CodedOutput.computeMessageSize(4, (MessageLite) this.enumTypes.get(i3));
        }
        for (int i4 = 0; i4 < this.extensionRanges.size(); i4++) {
            computeStringSize += CodedOutput.computeMessageSize(5, (MessageLite) this.extensionRanges.get(i4));
        }
        for (int i5 = 0; i5 < this.extensions.size(); i5++) {
            computeStringSize += CodedOutput.computeMessageSize(6, (MessageLite) this.extensions.get(i5));
        }
        if ((this.bitField0 & 2) != 0) {
            computeStringSize += CodedOutput.computeMessageSize(7, getOptions());
        }
        for (int i6 = 0; i6 < this.oneofDecls.size(); i6++) {
            computeStringSize += CodedOutput.computeMessageSize(8, (MessageLite) this.oneofDecls.get(i6));
        }
        for (int i7 = 0; i7 < this.reservedRanges.size(); i7++) {
            computeStringSize += CodedOutput.computeMessageSize(9, (MessageLite) this.reservedRanges.get(i7));
        }
        // Reserved names are summed without tags. Field 10's length-delimited tag, (10 << 3) | 2 =
        // 82, fits in one byte, so the count of names covers all their tags. Three names add 3 tag
        // bytes to their untagged sizes.
        int namesSize = 0;
        int i8 = 0;
        while (true) {
            StringList names = this.reservedNames;
            if (i8 >= names.items.size()) {
                break;
            }
            namesSize += ProtoFlags.computeStringSizeNoTag(names.items.get(i8));
            i8++;
        }
        // one tag byte per reserved name
        int size = this.reservedNames.items.size() + computeStringSize + namesSize;
        // Visibility is counted only when bit 4 is set, even when its value is 0.
        if ((this.bitField0 & 4) != 0) {
            size += CodedOutput.computeEnumSize(11, this.visibility);
        }
        // Unknown fields are sized last, and the total is stored before returning.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final DescriptorProtoBuilder toBuilder() {
        // The default instance yields a fresh builder with nothing passed in; any other instance
        // is handed to builder.n before the builder is returned.
        if (this != DEFAULT_INSTANCE) {
            DescriptorProtoBuilder builder = new DescriptorProtoBuilder();
            builder.n(this);
            return builder;
        }
        return new DescriptorProtoBuilder();
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose hash works out to 0
        // recomputes it on every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seeded from the type descriptor's hash plus 779. Each present field then folds in its
        // field number through combineHash and adds its own hash. Fields are folded in the order
        // 1, 2, 6, 3, 4, 5, 8, 7, 9, 10, 11, so reordering these blocks changes every hash value.
        int hashCode = ValueDescriptors.descriptorProtoDescriptor.hashCode() + 779;
        if ((this.bitField0 & 1) != 0) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 1, 53) + getName().hashCode();
        }
        // Empty lists add nothing, which keeps the hash consistent with equals, where empty lists
        // compare equal.
        if (this.fields.size() > 0) {
            hashCode = this.fields.hashCode() + ObjectUtil.combineHash(hashCode, 37, 2, 53);
        }
        if (this.extensions.size() > 0) {
            hashCode = this.extensions.hashCode() + ObjectUtil.combineHash(hashCode, 37, 6, 53);
        }
        if (this.nestedTypes.size() > 0) {
            hashCode = this.nestedTypes.hashCode() + ObjectUtil.combineHash(hashCode, 37, 3, 53);
        }
        if (this.enumTypes.size() > 0) {
            hashCode = this.enumTypes.hashCode() + ObjectUtil.combineHash(hashCode, 37, 4, 53);
        }
        if (this.extensionRanges.size() > 0) {
            hashCode = this.extensionRanges.hashCode() + ObjectUtil.combineHash(hashCode, 37, 5, 53);
        }
        if (this.oneofDecls.size() > 0) {
            hashCode = this.oneofDecls.hashCode() + ObjectUtil.combineHash(hashCode, 37, 8, 53);
        }
        if (hasOptions()) {
            hashCode = getOptions().hashCode() + ObjectUtil.combineHash(hashCode, 37, 7, 53);
        }
        if (this.reservedRanges.size() > 0) {
            hashCode = this.reservedRanges.hashCode() + ObjectUtil.combineHash(hashCode, 37, 9, 53);
        }
        if (this.reservedNames.items.size() > 0) {
            hashCode = this.reservedNames.hashCode() + ObjectUtil.combineHash(hashCode, 37, 10, 53);
        }
        if (hasVisibility()) {
            hashCode = ObjectUtil.combineHash(hashCode, 37, 11, 53) + this.visibility;
        }
        // Unknown fields go in last, after the running hash is multiplied by 29.
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public final boolean hasOptions() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasVisibility() {
        return (this.bitField0 & 4) != 0;
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable fieldAccessorTable = ValueDescriptors.descriptorProtoFieldAccessorTable;
        // initialize is called on every access with the message and builder classes.
        fieldAccessorTable.initialize(DescriptorProto.class, DescriptorProtoBuilder.class);
        return fieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
        // Cached 1 and 0 return at once; any other value runs the scan below.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Each nested list is scanned in turn. The first uninitialized element stores 0 and ends
        // the check.
        for (int i = 0; i < this.fields.size(); i++) {
            if (!((FieldDescriptorProto) this.fields.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.extensions.size(); i2++) {
            if (!((FieldDescriptorProto) this.extensions.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i3 = 0; i3 < this.nestedTypes.size(); i3++) {
            if (!((DescriptorProto) this.nestedTypes.get(i3)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i4 = 0; i4 < this.enumTypes.size(); i4++) {
            if (!((EnumDescriptorProto) this.enumTypes.get(i4)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i5 = 0; i5 < this.extensionRanges.size(); i5++) {
            if (!((ExtensionRange) this.extensionRanges.get(i5)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        for (int i6 = 0; i6 < this.oneofDecls.size(); i6++) {
            if (!((OneofDescriptorProto) this.oneofDecls.get(i6)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        // Options are checked only when bit 2 is set, so an unset options object never fails the
        // check.
        if (hasOptions() && !getOptions().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        // 1 is stored only after every list and the options have passed.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public DescriptorProto(AbstractMessageBuilder builder) {
        super(builder);
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType(BuilderParent parent) {
        DescriptorProtoBuilder builder = new DescriptorProtoBuilder(parent);
        // The new builder starts with an empty name, empty lists, StringList.EMPTY for reserved names and
        // visibility 0, mirroring DEFAULT_INSTANCE.
        builder.k = "";
        List list = Collections.EMPTY_LIST;
        builder.l = list;
        builder.n = list;
        builder.p = list;
        builder.r = list;
        builder.t = list;
        builder.v = list;
        builder.z = list;
        builder.B = StringList.EMPTY;
        builder.C = 0;
        // Runs after all the resets above.
        builder.maybeForceBuilderInitialization();
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        // Fields go out in the same order and under the same tags that getSerializedSize counts,
        // so a change to one needs the matching change in the other. Field 1 is written only when
        // bit 1 is set.
        if ((this.bitField0 & 1) != 0) {
            ProtoFlags.writeString(codedOutput, 1, this.name);
        }
        // i serves only the reserved-names loop below; each list loop keeps its own index.
        int i = 0;
        for (int i2 = 0; i2 < this.fields.size(); i2++) {
            codedOutput.writeMessage(2, (MessageLite) this.fields.get(i2));
        }
        for (int i3 = 0; i3 < this.nestedTypes.size(); i3++) {
            codedOutput.writeMessage(3, (MessageLite) this.nestedTypes.get(i3));
        }
        for (int i4 = 0; i4 < this.enumTypes.size(); i4++) {
            codedOutput.writeMessage(4, (MessageLite) this.enumTypes.get(i4));
        }
        for (int i5 = 0; i5 < this.extensionRanges.size(); i5++) {
            codedOutput.writeMessage(5, (MessageLite) this.extensionRanges.get(i5));
        }
        for (int i6 = 0; i6 < this.extensions.size(); i6++) {
            codedOutput.writeMessage(6, (MessageLite) this.extensions.get(i6));
        }
        if ((this.bitField0 & 2) != 0) {
            codedOutput.writeMessage(7, getOptions());
        }
        for (int i7 = 0; i7 < this.oneofDecls.size(); i7++) {
            codedOutput.writeMessage(8, (MessageLite) this.oneofDecls.get(i7));
        }
        for (int i8 = 0; i8 < this.reservedRanges.size(); i8++) {
            codedOutput.writeMessage(9, (MessageLite) this.reservedRanges.get(i8));
        }
        // Each reserved name is written as a string under tag 10, in list order.
        while (true) {
            StringList names = this.reservedNames;
            if (i >= names.items.size()) {
                break;
            }
            ProtoFlags.writeString(codedOutput, 10, names.items.get(i));
            i++;
        }
        // Visibility goes out as an int32 under tag 11 only when bit 4 is set.
        if ((this.bitField0 & 4) != 0) {
            codedOutput.writeInt32(11, this.visibility);
        }
        // Unknown fields are written last, after tag 11.
        getUnknownFields().writeTo(codedOutput);
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType() {
        // Goes through toBuilder on DEFAULT_INSTANCE, which takes the fresh-builder branch there.
        return DEFAULT_INSTANCE.toBuilder();
    }
}
