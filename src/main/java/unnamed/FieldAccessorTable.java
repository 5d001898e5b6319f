/*
 * Lazily builds one accessor per field and per oneof of a single message descriptor, then serves
 * them by descriptor index. The static getField and getOneof look up those arrays, so initialize
 * must run first or they return null slots. initialize chooses each field's accessor class from
 * whether the field is repeated and from its Java type. It guards the build with double-checked
 * locking on this table, and drops the name array once the build is done.
 */
package unnamed;

/**
 * Table of field and oneof accessors for one message type. The accessors are built lazily by
 * {@link #initialize}, which is thread safe.
 */
public class FieldAccessorTable {

    public final MessageDescriptor descriptor;
    public final CellCallback[] oneofAccessors;
    public final StorageAccess[] fieldAccessors;
    /**
     * Holds one name per field in descriptor order, followed by one name per oneof at offset
     * fields.length. It is set to null after initialize, so it is only readable during the build.
     */
    public String[] fieldNames;

    // Set once the accessors are built. It is read outside the lock for double-checked locking, so it must be volatile.
    public volatile boolean initialized;

    public FieldAccessorTable(final MessageDescriptor messagedescriptor, final String[] fieldsNames) {
        this.descriptor = messagedescriptor;
        this.fieldNames = fieldsNames;
        this.fieldAccessors = new StorageAccess[messagedescriptor.fields.length];
        this.oneofAccessors = new CellCallback[messagedescriptor.oneofs.length];
        this.initialized = false;
    }

    /** Get the FieldAccessor for a given FieldDescriptor. */
    public static StorageAccess getField(final FieldAccessorTable table, final FieldDescriptor fieldDescriptor) {
        // Descriptors are compared by identity, so an equal but distinct descriptor object is
        // rejected.
        if (fieldDescriptor.containingType != table.descriptor) {
            ArgumentChecks.fail("FieldDescriptor does not match message type.");
            // This return is reached only if ArgumentChecks.fail returns normally.
            return null;
        } else if (fieldDescriptor.definition.isExtension()) {
            ArgumentChecks.fail("This type does not have extensions.");
            return null;
        }
        // The field's index within descriptor.fields is used directly as the slot index.
        return table.fieldAccessors[fieldDescriptor.index];
    }

    /** Get the OneofAccessor for a given OneofDescriptor. */
    public static CellCallback getOneof(final FieldAccessorTable table, final OneofDescriptor oneofdescriptor) {
        if (oneofdescriptor.containingType != table.descriptor) {
            ArgumentChecks.fail("OneofDescriptor does not match message type.");
            return null;
        }
        return table.oneofAccessors[oneofdescriptor.index];
    }

    /**
     * Ensures the field accessors are initialized. This method is thread-safe.
     *
     * @param messageClass
     *          The message type.
     * @param builderClass
     *          The builder type.
     * @return this
     */
    public FieldAccessorTable initialize(final Class messageClass, final Class builderClass) {
        // Fast path that avoids the lock once the table is built; it relies on initialized being
        // volatile.
        if (this.initialized) {
            return this;
        }
        synchronized(this) {
            // Checked again under the lock, because another thread may have finished the build
            // while this one waited.
            if (this.initialized) {
                return this;
            }
            final int i = this.fieldAccessors.length;
            for (int j = 0; j < i; ++j) {
                final FieldDescriptor fieldDescriptor = this.descriptor.fields[j];
                String fieldName = null;
                OneofDescriptor containingOneof = fieldDescriptor.containingOneof;

                if (containingOneof != null) {
                    // Oneof names follow the field names. With 5 fields and a oneof at index 1,
                    // the name is read at 6; if the array is shorter, fieldName stays null.
                    int idx = i + containingOneof.index;
                    if (idx < fieldNames.length) {
                        fieldName = fieldNames[idx];
                    }
                }

                // Repeated fields get list-style accessors. Message lists and map-like repeated
                // messages are split by isList.
                if (fieldDescriptor.isRepeated()) {
                    if (fieldDescriptor.getType().javaType == JavaType.MESSAGE) {
                        if (fieldDescriptor.isList()) {
                            this.fieldAccessors[j] =
                                    new RepeatedMessageAccessor(fieldDescriptor, messageClass);
                        } else {
                            this.fieldAccessors[j] =
                                    new MessageFieldAccessor(this.fieldNames[j], messageClass, builderClass);

                        }
                    } else if (fieldDescriptor.getType().javaType == JavaType.ENUM) {
                            this.fieldAccessors[j] =
                                    new EnumListAccessor(fieldDescriptor, this.fieldNames[j], messageClass, builderClass);
                    } else {
                        this.fieldAccessors[j] =
                                new RepeatedFieldAccessor(this.fieldNames[j], messageClass, builderClass);
                    }
                } else {
                    if (fieldDescriptor.getType().javaType == JavaType.MESSAGE){
                        // Singular message fields share StringFieldAccessor with string fields;
                        // the final argument, 0 here and 1 for strings, selects between them.
                        this.fieldAccessors[j] =
                                new StringFieldAccessor(fieldDescriptor, this.fieldNames[j], messageClass, builderClass, fieldName, 0);
                    } else if (fieldDescriptor.getType().javaType == JavaType.ENUM) {
                        this.fieldAccessors[j] =
                                new EnumFieldAccessor(fieldDescriptor, this.fieldNames[j], messageClass, builderClass, fieldName);
                    } else if (fieldDescriptor.getType().javaType == JavaType.STRING) {
                        this.fieldAccessors[j] =
                                new StringFieldAccessor(fieldDescriptor, this.fieldNames[j], messageClass, builderClass, fieldName, 1);
                    } else {
                        this.fieldAccessors[j] =
                                new ScalarFieldAccessor(fieldDescriptor, this.fieldNames[j], messageClass, builderClass, fieldName);
                    }
                }
            }

            final int k = this.descriptor.oneofs.length;
            for (int l = 0; l < k; ++l) {
                // Oneofs at or beyond realOneofCount are built from the descriptor alone. The
                // others read their name at fields.length + l.
                if (l >= this.descriptor.realOneofCount) {
                    this.oneofAccessors[l] = new OneofAccessor(this.descriptor, l);
                } else {
                    this.oneofAccessors[l] =
                            new OneofAccessor(this.descriptor, this.fieldNames[l + i], messageClass, builderClass);
                }
            }
            // Set only after both arrays are fully filled, so the volatile write publishes the
            // complete table to threads taking the fast path.
            this.initialized = true;
            // Cleared after the flag, so any later read of fieldNames gets null.
            this.fieldNames = null;
            return this;
        }
    }
}
