/*
 * Parses a NestedMessage from a CodedInput. A builder from NestedMessage.DEFAULT_INSTANCE merges
 * the stream, and its partial build is returned without an initialization check. Every failure
 * reaches the caller as InvalidProtocolBufferException.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessageParserTwo extends BaseParser {

  public final Object parsePartialFrom(final CodedInput input, final ExtensionRegistry2 extensionRegistry) {
    try {
      final NestedMessageBuilder builder = NestedMessage.DEFAULT_INSTANCE.toBuilder();
      try {
        // makes the catch below legal for the compiler
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        // IOException and UnfinishedMessageException are converted, so callers see only
        // InvalidProtocolBufferException.
        builder.mergeFromStream(input, extensionRegistry);
      } catch (final InvalidProtocolBufferException e) {
        // Each failure branch builds and drops the partial message before rethrowing.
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
      // Checked exceptions leave here undeclared. A caller that must handle
      // InvalidProtocolBufferException has to catch it even though no throws clause names it.
      throw sneakyThrow(e);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
