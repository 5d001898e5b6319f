package unnamed;

import java.io.InputStream;

/** Turns a call's messages into the bytes sent and back. */
public interface Marshaller {
    InputStream stream(Object value);

    Object parse(InputStream stream);
}
