/*
 * Mutable counterpart of QueryRequest. mergeFrom reads tags until 0 or until skipField returns
 * false. Each packageName it finds replaces the previous one and sets bit 16. build skips any
 * check and returns buildPartial, since no field is required.
 */
package unnamed;

import java.io.IOException;

/** Builds a QueryRequest; set packageName and its presence bit (16), then onChanged. */
public final class QueryRequestBuilder implements ProtoMessageBuilder {
    public int presenceFlags;
    public String packageName = "";

    /** Called after a field was set; this builder has no parent to tell. */
    public void onChanged() {
    }

    @Override
    public QueryRequest build() {
        return buildPartial();
    }

    @Override
    public QueryRequest buildPartial() {
        return new QueryRequest(presenceFlags, packageName);
    }

    @Override
    public QueryRequestBuilder mergeFrom(Message message) {
        throw new IllegalArgumentException("not a QueryRequest: " + message);
    }

    @Override
    public QueryRequestBuilder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
        // A null registry means no extensions are looked up while parsing.
        mergeFrom(CodedInput.newInstance(data, 0, data.length, false), null);
        return this;
    }

    @Override
    public QueryRequestBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // Tag 42 is field 5 shifted by 3 and ORed with wire type 2. Field 5 arriving with
                // any other wire type falls through to skipField.
                if (tag == (QueryRequest.PACKAGE_NAME_FIELD << 3 | 2)) {
                    packageName = input.readStringRequireUtf8();
                    presenceFlags |= 16;
                } else if (!input.skipField(tag)) {
                    // skipField answers false for an end-group tag, which ends this message's
                    // fields.
                    break;
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown without being declared, so this override keeps a
            // signature with no throws clause.
            throw BaseParser.throwUndeclared(e);
        }
        return this;
    }

    @Override
    public QueryRequest getDefaultInstanceForType() {
        return QueryRequest.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
