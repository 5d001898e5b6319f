/*
 * Snapshot of a request's URL holding the scheme, host, effective port and the encoded path with
 * its query; equality, hashing and the text form depend only on the full URL string.
 */
package unnamed;

public final class ParsedUrl2 {
    
    public final String url;

    public final String scheme;

    /** The encoded path and query, as written in an HTTP request line. */
    public final String pathAndQuery;
    
    
    public final String host;
    
    
    public final int port;

    
    public ParsedUrl2(Request2 request) {
        String scheme = (String) request.scheme;
        host = (String) request.host;
        int explicitPort = request.port;
        // A missing port (-1) defaults to 80 for http and 443 for https, and any other scheme
        // keeps -1.
        if (explicitPort == -1) {
            if (scheme.equals("http")) {
                explicitPort = 80;
            } else if (scheme.equals("https")) {
                explicitPort = 443;
            } else {
                explicitPort = -1;
            }
        }
        port = explicitPort;
        url = request.toString();
        this.scheme = scheme;
        // A null encoded query leaves just the path; otherwise path and query are joined with '?'.
        pathAndQuery = request.encodedQuery == null ? request.encodedPath : request.encodedPath + "?" + request.encodedQuery;
    }

    
    /**
     * Returns the value of one hex digit in either case, so 'b' and 'B' both give 11, and returns
     * -1 for any other character.
     */
    public static int decodeHexDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        } else if (ch >= 'a' && ch <= 'f') {
            return (ch - 'a') + 10;
        } else if (ch >= 'A' && ch <= 'F') {
            return (ch - 'A') + 10;
        } else {
            return -1;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParsedUrl2) && ((ParsedUrl2) obj).url.equals(this.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
