/*
 * Holds one domain entry of an installed app and writes it in protobuf wire form. String fields
 * left empty are skipped, and the optional url is written only when bit 1 of bitField0 is set.
 * getSerializedSize counts the same fields under the same conditions as writeTo, so the two must
 * change together; the size is computed once and kept in memoizedSize. Builders come from
 * newBuilderForType or toBuilder, which copies this message through mergeFromMessage.
 */
package unnamed;

import java.io.IOException;

/**
 * One entry (domain) of an installed app (AppDescriptors' domain entry): id (field 1), title (2),
 * path (3, here summary) and prefix domain (4, here url, optional: bit 1 of bitField0).
 * TextMessageBuilder builds it and MessageParser parses it.
 */
public final class TextMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final TextMessage defaultInstance = new TextMessage();
    public static final MessageParser PARSER = new MessageParser();

    public int bitField0;
    public String id = "";
    public String title = "";
    public String summary = "";
    public String url = "";
    public byte memoizedIsInitialized = -1;

    private TextMessage() {
    }

    public TextMessage(TextMessageBuilder builder) {
        super(builder);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public TextMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return AppDescriptors.domainEntryFieldAccessorTable.initialize(TextMessage.class, TextMessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so the check always passes and records 1 as its memoized answer.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (!id.isEmpty()) {
            output.writeString(1, id);
        }
        if (!title.isEmpty()) {
            output.writeString(2, title);
        }
        if (!summary.isEmpty()) {
            output.writeString(3, summary);
        }
        // The url is written even when empty if its presence bit is set, unlike the three fields
        // above, where empty means absent.
        if ((bitField0 & 1) != 0) {
            output.writeString(4, url);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; unknown fields are counted first, then each present field's
        // tag and length-prefixed text.
        if (size == -1) {
            size = getUnknownFields().getSerializedSize();
            if (!id.isEmpty()) {
                size += computeStringSize(1, id);
            }
            if (!title.isEmpty()) {
                size += computeStringSize(2, title);
            }
            if (!summary.isEmpty()) {
                size += computeStringSize(3, summary);
            }
            if ((bitField0 & 1) != 0) {
                size += computeStringSize(4, url);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public TextMessageBuilder newBuilderForType() {
        return new TextMessageBuilder();
    }

    @Override
    public TextMessageBuilder newBuilderForType(BuilderParent parent) {
        return new TextMessageBuilder(parent);
    }

    @Override
    public TextMessageBuilder toBuilder() {
        // A fresh builder merged from this message starts out holding the same field values.
        TextMessageBuilder builder = new TextMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
