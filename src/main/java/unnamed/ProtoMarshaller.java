package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Sends protocol messages as their wire bytes and reads them back with the parser of the message
 * type whose default instance it was made from. A message that can't be read fails the call.
 */
public final class ProtoMarshaller implements Marshaller {
    public final MessageLite defaultInstance;

    public ProtoMarshaller(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public InputStream stream(Object value) {
        return new ByteArrayInputStream(((MessageLite) value).toByteArray());
    }

    @Override
    public Object parse(InputStream stream) {
        try {
            return defaultInstance.getParserForType().parseFrom(stream.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
