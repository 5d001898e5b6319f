/*
 * Holds a repeated list of app info messages under field 1, serializes them in list order followed
 * by unknown fields, and memoizes the serialized size. New builders come from ListMessageBuilder,
 * and toBuilder copies this message into a fresh builder through mergeFromMessage. The field
 * accessor table is bound to this class and its builder when reflection asks for it.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The box's list of installed apps (AppDescriptors' info list): the ClientInfoMessage of each app,
 * field 1. ListMessageBuilder builds it and DefaultParserWrapper parses it.
 */
public final class ListMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    /**
     * Built with the private constructor, so its items list is the empty list.
     */
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    public static final DefaultParserWrapper PARSER = new DefaultParserWrapper();

    public List items = Collections.emptyList();

    private ListMessage() {
    }

    public ListMessage(ListMessageBuilder builder) {
        super(builder);
    }

    @Override
    public ListMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return AppDescriptors.infoListFieldAccessorTable.initialize(ListMessage.class, ListMessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // Nothing is checked, so any list counts as initialized.
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        for (Object item : items) {
            output.writeMessage(1, (MessageLite) item);
        }
        // Unknown fields go after field 1, so fields this class does not know survive a parse and
        // write.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the sum is made once and reused, which holds only while items
        // and unknown fields stay unchanged.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            for (Object item : items) {
                size += CodedOutput.computeMessageSize(1, (MessageLite) item);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public ListMessageBuilder newBuilderForType() {
        return new ListMessageBuilder();
    }

    @Override
    public ListMessageBuilder newBuilderForType(BuilderParent parent) {
        return new ListMessageBuilder(parent);
    }

    @Override
    public ListMessageBuilder toBuilder() {
        ListMessageBuilder builder = new ListMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
