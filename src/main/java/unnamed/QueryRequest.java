/*
 * Holds one optional string that is written only when presence bit 16 is set, which makes the
 * message either empty or a single length-delimited field. PARSER reads through a
 * QueryRequestBuilder, and toBuilder copies the two fields back into one. toByteArray sizes its
 * array with getSerializedSize before writeTo fills it.
 */
package unnamed;

import java.io.IOException;

/**
 * The request of the box's PackageManager.QueryApplication (grpc-web, see MovieLaunchActivity):
 * optionally a packageName to ask about (presence bit 16), else every app the user may see. The
 * field's number is not known from the app; it is written as field 5, the fifth optional field
 * its presence bit stands for.
 */
public final class QueryRequest implements MessageLite {
    public static final int PACKAGE_NAME_FIELD = 5;
    /**
     * With no presence bit set, the default instance serializes to zero bytes; its empty
     * packageName is never written.
     */
    public static final QueryRequest DEFAULT_INSTANCE = new QueryRequest(0, "");
    public static final Parser<QueryRequest> PARSER = new BaseParser<QueryRequest>() {
        @Override
        public QueryRequest parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            QueryRequestBuilder builder = new QueryRequestBuilder();
            builder.mergeFrom(input, extensionRegistry);
            // buildPartial is enough here because the message has no required fields.
            return builder.buildPartial();
        }
    };

    public final int presenceFlags;
    public final String packageName;

    public QueryRequest(int presenceFlags, String packageName) {
        this.presenceFlags = presenceFlags;
        this.packageName = packageName;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // The bit decides presence, not the string's value, so an empty packageName with bit 16
        // set is still written.
        if ((presenceFlags & 16) != 0) {
            output.writeString(PACKAGE_NAME_FIELD, packageName);
        }
    }

    @Override
    public int getSerializedSize() {
        // This must agree exactly with writeTo, because toByteArray allocates exactly this many
        // bytes.
        return (presenceFlags & 16) != 0 ? ProtoFlags.computeStringSize(PACKAGE_NAME_FIELD, packageName) : 0;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public ByteString2 toByteString() {
        return new ByteArrayString(toByteArray());
    }

    @Override
    public byte[] toByteArray() {
        // The output writes into an array sized in advance, so an IOException here is not expected
        // and is rethrown unchecked.
        byte[] result = new byte[getSerializedSize()];
        CodedOutput output = new CodedOutput(result, 0, result.length);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing QueryRequest to a byte array threw an IOException (should never happen).", e);
        }
        // This confirms that writeTo filled every byte that getSerializedSize promised.
        output.checkNoSpaceLeft();
        return result;
    }

    @Override
    public QueryRequestBuilder newBuilderForType() {
        return new QueryRequestBuilder();
    }

    @Override
    public QueryRequestBuilder toBuilder() {
        QueryRequestBuilder builder = new QueryRequestBuilder();
        builder.presenceFlags = presenceFlags;
        builder.packageName = packageName;
        return builder;
    }

    @Override
    public QueryRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
