package unnamed;

/**
 * Accessors for slots, keys and values over AbstractMessageBuilder and ProtoFlags objects, plus
 * factories for ProtoMessageBuilder cursors and snapshots. Implementations choose the storage
 * layout.
 */
public interface StorageAccess {
    void assignSlot(AbstractMessageBuilder temporal, int i, Object obj);

    Object lookupValue(ProtoFlags prev);

    int countKey(ProtoFlags prev);

    ProtoMessageBuilder openCursor(AbstractMessageBuilder temporal, int i);

    void release(AbstractMessageBuilder temporal);

    boolean containsKey(ProtoFlags prev);

    boolean isOpen(AbstractMessageBuilder temporal);

    Object readValue(AbstractMessageBuilder temporal);

    Object readKey(ProtoFlags prev);

    void storeValue(AbstractMessageBuilder temporal, Object obj);

    ProtoMessageBuilder openSnapshot(AbstractMessageBuilder temporal);

    /**
     * Takes no argument, so the cursor it returns is not tied to any builder.
     */
    ProtoMessageBuilder emptyCursor();

    Object readSlot(AbstractMessageBuilder temporal, int i);

    Object peekKey(ProtoFlags prev, int i);

    void writeValue(AbstractMessageBuilder temporal, Object obj);

    int sizeOf(AbstractMessageBuilder temporal);
}
