/*
 * Parses a ConfigMessage from a CodedInput by merging the stream into a builder taken from the
 * default instance and returning buildPartial's result. Required fields are therefore not checked
 * here. Failures leave as InvalidProtocolBufferException, passed through unchecked by rethrow.
 */
package unnamed;

import java.io.IOException;

public final class MessageParser2 extends BaseParser {
    @Override
    public final Object parsePartialFrom(final CodedInput codedInput, final ExtensionRegistry2 extensionRegistry) {
        try {
            final ConfigMessageBuilder builder = ConfigMessage.DEFAULT_INSTANCE.toBuilder();
            try {
                // Keeps the checked handlers below reachable for the compiler.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // Every failure path builds the partial message before rethrowing; I/O errors are
                // rewrapped as InvalidProtocolBufferException with the same message and cause.
                builder.mergeFromStream(codedInput, extensionRegistry);
            } catch (InvalidProtocolBufferException ex) {
                builder.buildPartial();
                throw ex;
            } catch (UnfinishedMessageException ex) {
                final InvalidProtocolBufferException wrapped = ex.toInvalidProtocolBufferException();
                builder.buildPartial();
                throw wrapped;
            } catch (IOException ex) {
                final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex.getMessage(), ex);
                builder.buildPartial();
                throw wrapped;
            }
            // No isInitialized check is made, so an incomplete message is returned as it is, where
            // ConfigMessageBuilder.build would throw.
            return builder.buildPartial();
        } catch (Throwable thrown) {
            // Passes the checked InvalidProtocolBufferException on without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Unchecked cast to T makes the compiler accept any Throwable; the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
