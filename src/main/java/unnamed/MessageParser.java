/*
 * Parses a TextMessage by merging the input into a fresh builder and returning buildPartial, so
 * missing fields do not fail the parse. Parse, unfinished-message and IO errors all leave as
 * InvalidProtocolBufferException.
 */
package unnamed;

import java.io.IOException;

public final class MessageParser extends BaseParser {
  @Override
  public Object parsePartialFrom(
      CodedInput input,
      ExtensionRegistry2 extensionRegistry)
      {
    try {
      TextMessageBuilder builder = TextMessage.defaultInstance.toBuilder();
      try {
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        builder.mergeFromStream(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // A partial build runs before each rethrow, but its result is discarded.
        builder.buildPartial();
        throw e;
      } catch (UnfinishedMessageException e) {
        InvalidProtocolBufferException converted = e.toInvalidProtocolBufferException();
        builder.buildPartial();
        throw converted;
      } catch (IOException e) {
        // The IO error's message is kept, and the IOException becomes the cause.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage(), e);
        builder.buildPartial();
        throw wrapped;
      }
      return builder.buildPartial();
    } catch (Throwable thrown) {
      // rethrowUnchecked lets the checked exception escape undeclared.
      throw rethrowUnchecked(thrown);
    }
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
