package unnamed;

import java.io.InputStream;

/** Hands out the messages received on a stream, one stream per message, then null. */
public interface FormatHolder {
    InputStream nextStream();
}
