/*
 * Stores the wire values of field numbers a message does not declare, so they can be written out
 * again. Values are kept per field number and per wire type. mergeFieldFrom takes a tag that was
 * already read, reads its value from the CodedInput and appends it, recursing for groups. writeTo
 * and getSerializedSize both walk the numbers in ascending order and, within a number, the five
 * value types in one fixed order, so any change to one must be made to the other. equals and
 * hashCode compare each type's list in order, so the order of values matters.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields a message read but does not know, kept so that writing the message back keeps them.
 * Per field number it holds the varint, fixed32, fixed64, length-delimited and group values seen,
 * and writes them back in field-number order. A builder changes only its own copy (see copy()).
 */
public final class UnknownFields {
    /**
     * One shared instance with no fields; copy() gives an instance of its own that can be changed.
     */
    public static final UnknownFields EMPTY = new UnknownFields();

    /**
     * Sorted by field number, which fixes the output order of writeTo and the iteration order
     * hashCode depends on.
     */
    private final TreeMap<Integer, Field> fields = new TreeMap<>();

    /** The values of one field number, by wire type. */
    private static final class Field {
        /**
         * Kept as long so that 64-bit varints survive; an int from mergeVarintField is
         * sign-extended, so -1 is stored as a 64-bit -1 and written as a ten-byte varint.
         */
        final List<Long> varints = new ArrayList<>();
        final List<Integer> fixed32s = new ArrayList<>();
        final List<Long> fixed64s = new ArrayList<>();
        final List<ByteString2> lengthDelimited = new ArrayList<>();
        final List<UnknownFields> groups = new ArrayList<>();

        void addAll(Field other) {
            varints.addAll(other.varints);
            fixed32s.addAll(other.fixed32s);
            fixed64s.addAll(other.fixed64s);
            lengthDelimited.addAll(other.lengthDelimited);
            groups.addAll(other.groups);
        }

        /**
         * Puts the five lists in a fixed order so that List.equals compares two Fields type by
         * type. They match only when every type has the same values in the same order.
         */
        List<Object> all() {
            List<Object> list = new ArrayList<>();
            list.add(varints);
            list.add(fixed32s);
            list.add(fixed64s);
            list.add(lengthDelimited);
            list.add(groups);
            return list;
        }
    }

    /**
     * Builds fresh per-number lists, but the values in them are shared, and that includes nested
     * group UnknownFields objects.
     */
    public UnknownFields copy() {
        UnknownFields result = new UnknownFields();
        result.mergeFrom(this);
        return result;
    }

    public boolean isEmpty() {
        return fields.isEmpty();
    }

    /**
     * Creates and stores an empty Field the first time a number is used, so callers can append
     * without a null check.
     */
    private Field field(int number) {
        Field field = fields.get(number);
        if (field == null) {
            field = new Field();
            fields.put(number, field);
        }
        return field;
    }

    /**
     * Appends other's values after this instance's own, per number and per type.
     */
    public void mergeFrom(UnknownFields other) {
        for (Map.Entry<Integer, Field> entry : other.fields.entrySet()) {
            field(entry.getKey()).addAll(entry.getValue());
        }
    }

    public void mergeVarintField(int number, int value) {
        field(number).varints.add((long) value);
    }

    /**
     * Reads the value of the field whose tag was just read. Returns false for an end-group tag,
     * which ends the enclosing group.
     */
    public boolean mergeFieldFrom(int tag, CodedInput input) throws IOException {
        // The low three bits of a tag are the wire type and the rest is the field number; for
        // example tag 26 is field 3 with wire type 2, length-delimited.
        int number = tag >>> 3;
        switch (tag & 7) {
            case CodedOutput.WIRETYPE_VARINT:
                // Read as a 64-bit value, so varints beyond int range are not truncated.
                field(number).varints.add(input.readInt64());
                return true;
            case CodedOutput.WIRETYPE_FIXED64:
                field(number).fixed64s.add(input.readFixed64());
                return true;
            case CodedOutput.WIRETYPE_LENGTH_DELIMITED:
                field(number).lengthDelimited.add(input.readBytes());
                return true;
            case CodedOutput.WIRETYPE_START_GROUP: {
                UnknownFields group = new UnknownFields();
                // The recursion limit is checked and groupDepth is raised before the nested values
                // are read, and lowered afterwards, so the depth counts only the groups that are
                // open.
                input.checkRecursionLimit();
                input.groupDepth++;
                while (true) {
                    int groupTag = input.readTag();
                    // Stops at the end of input (tag 0) or when the nested call meets an end-group
                    // tag and returns false.
                    if (groupTag == 0 || !group.mergeFieldFrom(groupTag, input)) {
                        break;
                    }
                }
                input.groupDepth--;
                // The tag that ended the loop must be this field's end-group tag; for field 5 that
                // is (5 << 3) | 4 = 44.
                input.checkLastTagWas((number << 3) | CodedOutput.WIRETYPE_END_GROUP);
                // The group is stored only after it has been read completely and its closing tag
                // checked.
                field(number).groups.add(group);
                return true;
            }
            case CodedOutput.WIRETYPE_END_GROUP:
                // Reads nothing and returns false, which tells the enclosing loop that its group
                // has ended.
                return false;
            case CodedOutput.WIRETYPE_FIXED32:
                field(number).fixed32s.add(input.readFixed32());
                return true;
            default:
                throw InvalidProtocolBufferException.invalidWireType();
        }
    }

    /**
     * Values of one number are regrouped by type on output, so an interleaving of types seen on
     * input is not kept.
     */
    public void writeTo(CodedOutput output) throws IOException {
        for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
            int number = entry.getKey();
            Field field = entry.getValue();
            for (long value : field.varints) {
                output.writeTag(number, CodedOutput.WIRETYPE_VARINT);
                output.writeRawVarint64(value);
            }
            for (int value : field.fixed32s) {
                output.writeTag(number, CodedOutput.WIRETYPE_FIXED32);
                output.writeRawLittleEndian32(value);
            }
            for (long value : field.fixed64s) {
                output.writeTag(number, CodedOutput.WIRETYPE_FIXED64);
                output.writeRawLittleEndian64(value);
            }
            for (ByteString2 value : field.lengthDelimited) {
                // writeBytes writes the tag and the length prefix itself.
                output.writeBytes(number, value);
            }
            for (UnknownFields group : field.groups) {
                // Each group is framed by a start tag and an end tag of the same number around its
                // own recursive output.
                output.writeTag(number, CodedOutput.WIRETYPE_START_GROUP);
                group.writeTo(output);
                output.writeTag(number, CodedOutput.WIRETYPE_END_GROUP);
            }
        }
    }

    /**
     * Must count exactly what writeTo writes; for example field 1 with one fixed32 value takes a
     * 1-byte tag plus 4 bytes, which is 5.
     */
    public int getSerializedSize() {
        int size = 0;
        for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
            int tagSize = CodedOutput.computeTagSize(entry.getKey());
            Field field = entry.getValue();
            for (long value : field.varints) {
                size += tagSize + CodedOutput.computeUInt64SizeNoTag(value);
            }
            // Fixed-width values cost the tag plus 4 or 8 bytes each, so they are counted by list
            // size and not value by value.
            size += field.fixed32s.size() * (tagSize + 4);
            size += field.fixed64s.size() * (tagSize + 8);
            for (ByteString2 value : field.lengthDelimited) {
                size += tagSize + CodedOutput.computeBytesSizeNoTag(value);
            }
            for (UnknownFields group : field.groups) {
                // The start and end tags have the same number and so the same size, hence 2 *
                // tagSize.
                size += 2 * tagSize + group.getSerializedSize();
            }
        }
        return size;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Different numbers of field entries mean the instances are unequal without comparing any
        // values.
        if (!(other instanceof UnknownFields) || fields.size() != ((UnknownFields) other).fields.size()) {
            return false;
        }
        for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
            Field theirs = ((UnknownFields) other).fields.get(entry.getKey());
            if (theirs == null || !entry.getValue().all().equals(theirs.all())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
            // Iterates keys in ascending order, so equal instances combine the same terms in the
            // same order and get the same hash.
            hash = hash * 31 + entry.getKey() * 17 + entry.getValue().all().hashCode();
        }
        return hash;
    }
}
