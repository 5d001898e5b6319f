/*
 * Parses a ValueMessage by merging a CodedInput into a builder taken from the default instance and
 * returning buildPartial, so required fields are not checked here. Every parse failure leaves as
 * an InvalidProtocolBufferException: one already of that type is rethrown as it is, an
 * UnfinishedMessageException is converted, and any other IOException is wrapped together with its
 * message.
 */
package unnamed;

import java.io.IOException;

public final class RequestParser extends BaseParser {
    @Override
    public Object parsePartialFrom(CodedInput codedInput, ExtensionRegistry2 extensionRegistryLite) {
        try {
            ValueMessageBuilder builder = ValueMessage.DEFAULT_INSTANCE.toBuilder();
            try {
                // Lets the compiler accept the checked catch clauses below.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                builder.mergeFromStream(codedInput, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                builder.buildPartial();
                throw e;
            } catch (UnfinishedMessageException e) {
                InvalidProtocolBufferException parseException = e.toInvalidProtocolBufferException();
                builder.buildPartial();
                throw parseException;
            } catch (IOException e) {
                InvalidProtocolBufferException parseException = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw parseException;
            }
            return builder.buildPartial();
        } catch (Throwable e) {
            // sneakyThrow lets these checked exceptions leave without a throws clause.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
