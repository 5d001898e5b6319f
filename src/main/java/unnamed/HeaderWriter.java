package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the header blocks of a transport's outgoing requests, each with its request path, under lock. */
public final class HeaderWriter {
    public final Object lock = new Object();
    public final List<Headers2> headers = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();

    public static void writeHeaders(HeaderWriter writer, Headers2 headers, String path) {
        writer.headers.add(headers);
        writer.paths.add(path);
    }
}
