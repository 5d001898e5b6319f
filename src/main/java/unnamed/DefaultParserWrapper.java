/*
 * Parses a ListMessage from a coded input by merging into a builder made from the default instance
 * and returning the partial build. Read failures leave as InvalidProtocolBufferException, and
 * everything is rethrown through sneakyThrow so checked exceptions need no throws clause.
 */
package unnamed;

import java.io.IOException;

public final class DefaultParserWrapper extends BaseParser {
    @Override
    public final Object parsePartialFrom(CodedInput codedInput, ExtensionRegistry2 extensionRegistry2) {
        try {
            ProtoMessageBuilder newBuilderForType = ListMessage.DEFAULT_INSTANCE.toBuilder();
            try {
                newBuilderForType.mergeFrom(codedInput, extensionRegistry2);
                return newBuilderForType.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                newBuilderForType.buildPartial();
                throw e;
            } catch (UnfinishedMessageException incomplete) {
                // An unfinished message is reported through the InvalidProtocolBufferException it
                // converts to.
                InvalidProtocolBufferException converted = incomplete.toInvalidProtocolBufferException();
                newBuilderForType.buildPartial();
                throw converted;
            } catch (IOException ioException) {
                // Any other I/O failure is wrapped with the same message, keeping the original as
                // the cause.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException.getMessage(), ioException);
                newBuilderForType.buildPartial();
                throw wrapped;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only marks the path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
