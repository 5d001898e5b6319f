package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the generated builders: the parent to tell about changes (for builders nested in
 * another builder), the unknown fields read so far, and reflective field access through the
 * builder's FieldAccessorTable. The unknown field set is copied before it is first changed, so a
 * message built earlier keeps the set it was built with.
 */
public abstract class AbstractMessageBuilder extends AbstractBuilder implements ProtoMessageOrBuilder {
    public BuilderParent builderParent;
    public BuilderParentImpl meAsParent;
    public boolean isClean;
    public UnknownFields unknownFields = UnknownFields.EMPTY;
    public boolean ownsUnknownFields;

    public AbstractMessageBuilder() {
    }

    public AbstractMessageBuilder(BuilderParent parent) {
        this.builderParent = parent;
    }

    public abstract FieldAccessorTable internalGetFieldAccessorTable();

    /** Called after each change: the parent, if it saw this builder clean, is marked dirty. */
    public void onChanged() {
        if (isClean && builderParent != null) {
            builderParent.markDirty();
            isClean = false;
        }
    }

    /** Called by buildPartial: a builder with a parent is clean until its next change. */
    public void onBuilt() {
        if (builderParent != null) {
            isClean = true;
        }
    }

    public boolean isClean() {
        return isClean;
    }

    public BuilderParent getParentForChildren() {
        if (meAsParent == null) {
            meAsParent = new BuilderParentImpl(this);
        }
        return meAsParent;
    }

    private UnknownFields mutableUnknownFields() {
        if (!ownsUnknownFields) {
            unknownFields = unknownFields.copy();
            ownsUnknownFields = true;
        }
        return unknownFields;
    }

    /** Keeps a field the generated code does not know; false means an end-group tag was read. */
    public boolean parseUnknownField(CodedInput input, ExtensionRegistry2 extensionRegistry, int tag) throws java.io.IOException {
        return mutableUnknownFields().mergeFieldFrom(tag, input);
    }

    /** Keeps an enum number the generated enum does not know, as the varint it was read as. */
    public void mergeUnknownVarintField(int number, int value) {
        mutableUnknownFields().mergeVarintField(number, value);
    }

    public AbstractMessageBuilder mergeUnknownFields(UnknownFields fields) {
        if (!fields.isEmpty()) {
            mutableUnknownFields().mergeFrom(fields);
            onChanged();
        }
        return this;
    }

    public AbstractMessageBuilder setUnknownFields(UnknownFields fields) {
        unknownFields = fields;
        ownsUnknownFields = false;
        onChanged();
        return this;
    }

    @Override
    public UnknownFields getUnknownFields() {
        return unknownFields;
    }

    /** The default instance of the message this builder builds. */
    public Message getDefaultMessageInstance() {
        return (Message) getDefaultInstanceForType();
    }

    public AbstractMessageBuilder clearMessage() {
        unknownFields = UnknownFields.EMPTY;
        ownsUnknownFields = false;
        onChanged();
        return this;
    }

    public AbstractMessageBuilder clear() {
        return clearMessage();
    }

    @Override
    public AbstractMessageBuilder clone() {
        AbstractMessageBuilder copy = (AbstractMessageBuilder) getDefaultMessageInstance().newBuilderForType();
        copy.mergeFrom((Message) buildPartial());
        return copy;
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).isOpen(this);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).readValue(this);
    }

    /** The set fields, in field-number order; a repeated field counts when it has elements. */
    @Override
    public Map getAllFields() {
        FieldAccessorTable table = internalGetFieldAccessorTable();
        TreeMap<FieldDescriptor, Object> result = new TreeMap<>();
        for (FieldDescriptor field : table.descriptor.fields) {
            StorageAccess accessor = FieldAccessorTable.getField(table, field);
            if (field.isRepeated() ? accessor.sizeOf(this) > 0 : accessor.isOpen(this)) {
                result.put(field, accessor.readValue(this));
            }
        }
        return Collections.unmodifiableMap(result);
    }

    public AbstractMessageBuilder setField(FieldDescriptor field, Object value) {
        FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).storeValue(this, value);
        return this;
    }

    public AbstractMessageBuilder clearField(FieldDescriptor field) {
        FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).release(this);
        return this;
    }

    public AbstractMessageBuilder clearOneof(OneofDescriptor oneof) {
        FieldAccessorTable.getOneof(internalGetFieldAccessorTable(), oneof).onAttach(this);
        return this;
    }

    public AbstractMessageBuilder addRepeatedField(FieldDescriptor field, Object value) {
        FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).writeValue(this, value);
        return this;
    }

    public AbstractMessageBuilder setRepeatedFieldValue(FieldDescriptor field, int index, Object value) {
        FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).assignSlot(this, index, value);
        return this;
    }

    @Deprecated
    public ProtoMessageBuilder setRepeatedField(FieldDescriptor field, int index, Object value) {
        return setRepeatedFieldValue(field, index, value);
    }
}
