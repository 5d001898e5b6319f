package unnamed;

import java.io.IOException;

/**
 * Opens the data of one model (a stream or file descriptor of getDataClass()); cleanup() closes
 * what loadData() opened.
 */
public interface UriDataFetcher {
    Object loadData() throws IOException;

    void cleanup();

    Class getDataClass();
}
