package unnamed;

/**
 * Thrown by build() when a message lacks required fields. Parsers turn it into an
 * InvalidProtocolBufferException that carries the unfinished message.
 */
public class UnfinishedMessageException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;
    public final MessageLite message;

    public UnfinishedMessageException(MessageLite message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        this.message = message;
    }

    public InvalidProtocolBufferException toInvalidProtocolBufferException() {
        return new InvalidProtocolBufferException(getMessage()).setUnfinishedMessage(message);
    }
}
