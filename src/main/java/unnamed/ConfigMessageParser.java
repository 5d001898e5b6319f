/*
 * Parses a ConfigMessage from a CodedInput. It merges the stream into a builder taken from the
 * default instance and returns the builder's partial build, so the result is not checked for
 * initialization. Failures reach the caller as InvalidProtocolBufferException, rethrown without a
 * declaration through sneakyThrow.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessageParser extends BaseParser {
    @Override
    public final Object parsePartialFrom(final CodedInput codedInput, final ExtensionRegistry2 extensionRegistry) {
        try {
            final ConfigMessageBuilder builder = ConfigMessage.DEFAULT_INSTANCE.toBuilder();
            try {
                // makes the catch below legal for the compiler
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // Every failure leaves as InvalidProtocolBufferException. UnfinishedMessageException
                // and IOException are converted before being rethrown.
                builder.mergeFromStream(codedInput, extensionRegistry);
            } catch (final InvalidProtocolBufferException e) {
                // The partial build is made and then dropped, so only the exception reaches the
                // caller.
                builder.buildPartial();
                throw e;
            } catch (final UnfinishedMessageException e) {
                final InvalidProtocolBufferException converted = e.toInvalidProtocolBufferException();
                builder.buildPartial();
                throw converted;
            } catch (final IOException e) {
                final InvalidProtocolBufferException converted = new InvalidProtocolBufferException(e.getMessage(), e);
                builder.buildPartial();
                throw converted;
            }
            return builder.buildPartial();
        } catch (final Throwable e) {
            // parsePartialFrom declares no checked exceptions. The InvalidProtocolBufferException
            // thrown above leaves unchanged through sneakyThrow, so callers catch it even though
            // no throws clause names it.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
