/*
 * Builds the descriptor of one message type, and through recursion the whole tree of types nested
 * in it, from its DescriptorProto. The constructor creates nested types first, then oneofs, then
 * fields and extensions. A last pass gathers into each oneof the fields that point to it and marks
 * which oneofs are synthetic. find searches this tree by full name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A message type of a file, built from its DescriptorProto: its full name, fields, oneofs (real
 * ones first, then the synthetic ones of proto3 optional fields) and nested types.
 */
public final class MessageDescriptor {
    public final int index;
    public final DescriptorProto proto;
    public final String fullName;
    public final FileDescriptor2 file;
    public final MessageDescriptor containingType;
    public final MessageDescriptor[] nestedTypes;
    public final OneofDescriptor[] oneofs;
    public final FieldDescriptor[] fields;
    public final FieldDescriptor[] extensions;
    public final int realOneofCount;

    public MessageDescriptor(DescriptorProto proto, FileDescriptor2 file, MessageDescriptor parent, int index) {
        this.index = index;
        this.proto = proto;
        this.file = file;
        this.containingType = parent;
        // For example, a parent named "pkg.Outer" and a proto named "Inner" give
        // "pkg.Outer.Inner"; a top-level type takes file.packagePrefix() in place of a parent's
        // name.
        this.fullName = (parent != null ? parent.fullName + "." : file.packagePrefix()) + proto.getName();
        nestedTypes = new MessageDescriptor[proto.nestedTypes.size()];
        for (int i = 0; i < nestedTypes.length; i++) {
            // Each nested type gets this as its parent and its own position as index, so the whole
            // subtree exists before this type's own oneofs and fields are made.
            nestedTypes[i] = new MessageDescriptor((DescriptorProto) proto.nestedTypes.get(i), file, this, i);
        }
        oneofs = new OneofDescriptor[proto.oneofDecls.size()];
        for (int i = 0; i < oneofs.length; i++) {
            oneofs[i] = new OneofDescriptor((OneofDescriptorProto) proto.oneofDecls.get(i), this, i);
        }
        fields = new FieldDescriptor[proto.fields.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new FieldDescriptor((FieldDescriptorProto) proto.fields.get(i), file, this, i);
        }
        extensions = new FieldDescriptor[proto.extensions.size()];
        for (int i = 0; i < extensions.length; i++) {
            extensions[i] = new FieldDescriptor((FieldDescriptorProto) proto.extensions.get(i), file, this, i);
        }
        // This pass runs after both arrays are filled, because it matches field.containingOneof
        // against these OneofDescriptor objects by identity.
        int real = 0;
        for (OneofDescriptor oneof : oneofs) {
            List<FieldDescriptor> members = new ArrayList<>();
            for (FieldDescriptor field : fields) {
                if (field.containingOneof == oneof) {
                    members.add(field);
                }
            }
            oneof.fields = members.toArray(new FieldDescriptor[0]);
            // A oneof is synthetic only when it has exactly one member and that member is a proto3
            // optional field; a oneof of two fields is real whatever its fields are.
            oneof.isSynthetic = oneof.fields.length == 1 && oneof.fields[0].definition.proto3Optional;
            if (!oneof.isSynthetic) {
                real++;
            }
        }
        // For example, three oneofs of which one is synthetic give realOneofCount 2.
        realOneofCount = real;
    }

    public boolean isMapEntry() {
        return proto.getOptions().mapEntry;
    }

    /** This type or a type nested in it with the given full name, or null. */
    public MessageDescriptor find(String name) {
        // The match is on the full name, so a bare type name such as "Inner" finds nothing; the
        // search is depth-first in declaration order and returns the first hit.
        if (fullName.equals(name)) {
            return this;
        }
        for (MessageDescriptor nested : nestedTypes) {
            MessageDescriptor found = nested.find(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return fullName;
    }
}
