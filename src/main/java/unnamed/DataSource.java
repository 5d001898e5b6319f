package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A source of bytes for one request at a time: open a DataSpec (returns the number of bytes it
 * will give, -1 when unknown), read, close. I/O failures are thrown as IOException without being
 * declared.
 */
public interface DataSource extends InputStream2 {
    void addTransferListener(TransferListener transferListener);

    long open(DataSpec dataSpec);

    Uri getUri();

    void close();

    /** The response headers of the open request; none by default. */
    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }
}
