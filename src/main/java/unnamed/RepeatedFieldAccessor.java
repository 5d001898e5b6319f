/*
 * Reads and writes one repeated field by name through reflection, for callers that handle fields
 * generically: a name such as "Tag" resolves to getTagList, getTagCount and getTag(int) on
 * messageClass and builderClass, and to setTag, addTag and clearTag on the builder. Reads on a
 * message and on a builder go to the same-named methods of their own class. Presence checks and
 * nested-builder operations throw UnsupportedOperationException, because this accessor keeps no
 * presence bit and does no message-builder work.
 */
package unnamed;

import java.util.List;

/**
 * Reflective access to one repeated field through the generated getXList/getXCount/getX(i)/
 * setX(i, v)/addX(v)/clearX methods of the message and builder classes.
 */
public class RepeatedFieldAccessor implements StorageAccess {
    public final String name;
    public final Class messageClass;
    public final Class builderClass;

    public RepeatedFieldAccessor(String name, Class messageClass, Class builderClass) {
        this.name = name;
        this.messageClass = messageClass;
        this.builderClass = builderClass;
    }

    /** The type of one element, as the message's getX(int) returns it. */
    Class elementType() {
        // This is looked up again on each set or add, so the setter and adder are resolved with
        // the exact parameter type that the generated getter declares.
        return ProtoFlags.lookupMethod(messageClass, "get" + name, new Class[] {int.class}).getReturnType();
    }

    @Override
    public Object lookupValue(ProtoFlags message) {
        return ScalarFieldAccessor.call(messageClass, message, "get" + name + "List", new Class[0]);
    }

    @Override
    public Object readKey(ProtoFlags message) {
        // There is no separate raw form here, so this returns the same list as lookupValue.
        return lookupValue(message);
    }

    @Override
    public Object readValue(AbstractMessageBuilder builder) {
        return ScalarFieldAccessor.call(builderClass, builder, "get" + name + "List", new Class[0]);
    }

    @Override
    public int countKey(ProtoFlags message) {
        return (Integer) ScalarFieldAccessor.call(messageClass, message, "get" + name + "Count", new Class[0]);
    }

    @Override
    public int sizeOf(AbstractMessageBuilder builder) {
        return (Integer) ScalarFieldAccessor.call(builderClass, builder, "get" + name + "Count", new Class[0]);
    }

    @Override
    public Object peekKey(ProtoFlags message, int index) {
        return ScalarFieldAccessor.call(messageClass, message, "get" + name, new Class[] {int.class}, index);
    }

    @Override
    public Object readSlot(AbstractMessageBuilder builder, int index) {
        return ScalarFieldAccessor.call(builderClass, builder, "get" + name, new Class[] {int.class}, index);
    }

    @Override
    public void assignSlot(AbstractMessageBuilder builder, int index, Object value) {
        ScalarFieldAccessor.call(builderClass, builder, "set" + name, new Class[] {int.class, elementType()}, index, value);
    }

    @Override
    public void writeValue(AbstractMessageBuilder builder, Object value) {
        ScalarFieldAccessor.call(builderClass, builder, "add" + name, new Class[] {elementType()}, value);
    }

    /** Replaces all elements with those of the given list. */
    @Override
    public void storeValue(AbstractMessageBuilder builder, Object value) {
        // Clearing first makes this a replacement rather than an append. An empty list leaves the
        // field empty, and a failing add leaves in place the elements added before it.
        release(builder);
        for (Object element : (List) value) {
            writeValue(builder, element);
        }
    }

    @Override
    public void release(AbstractMessageBuilder builder) {
        ScalarFieldAccessor.call(builderClass, builder, "clear" + name, new Class[0]);
    }

    @Override
    public boolean containsKey(ProtoFlags message) {
        throw new UnsupportedOperationException("hasField() called on a repeated field.");
    }

    @Override
    public boolean isOpen(AbstractMessageBuilder builder) {
        throw new UnsupportedOperationException("hasField() called on a repeated field.");
    }

    @Override
    public ProtoMessageBuilder openSnapshot(AbstractMessageBuilder builder) {
        throw new UnsupportedOperationException("getFieldBuilder() called on a repeated field.");
    }

    @Override
    public ProtoMessageBuilder emptyCursor() {
        throw new UnsupportedOperationException("newBuilderForField() called on a non-Message type.");
    }

    @Override
    public ProtoMessageBuilder openCursor(AbstractMessageBuilder builder, int index) {
        throw new UnsupportedOperationException("getRepeatedFieldBuilder() called on a non-Message type.");
    }
}
