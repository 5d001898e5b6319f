/*
 * Splits an absolute URL string into the public fields of this object and writes it back as text.
 * RequestBuilder runs parse on a fresh instance and wraps the result in a ParsedUrl2, so parse
 * returns this for chaining. The host is lowercased and turned to ASCII with IDN unless it is a
 * bracketed IPv6 literal. The fragment is dropped, and an empty path becomes "/".
 */
package unnamed;

import java.net.IDN;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Parts of an http or https URL before it is frozen into a ParsedUrl2: scheme, host, port (-1
 * when not given), encoded path and query. parse splits a URL string and percent-encodes
 * spaces, control and non-ASCII characters; toString writes the URL back.
 */
public final class Request2 {
    public String scheme;
    public String host;
    public int port = -1;
    public String encodedPath = "/";
    public String encodedQuery;

    /** Throws IllegalArgumentException when input is not an absolute http or https URL. */
    public Request2 parse(String input) {
        String url = input.trim();
        int schemeEnd = url.indexOf("://");
        // A result of -1 means there is no scheme at all; a result of 0 means the scheme is empty,
        // as in "://host".
        if (schemeEnd <= 0) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but no scheme was found for " + input);
        }
        this.scheme = url.substring(0, schemeEnd).toLowerCase(Locale.US);
        if (!this.scheme.equals("http") && !this.scheme.equals("https")) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + this.scheme + "'");
        }
        int authorityStart = schemeEnd + 3;
        int authorityEnd = authorityStart;
        // The authority runs up to the first '/', '?' or '#', or to the end of the string.
        while (authorityEnd < url.length() && "/?#".indexOf(url.charAt(authorityEnd)) == -1) {
            authorityEnd++;
        }
        String authority = url.substring(authorityStart, authorityEnd);
        // Drops user info up to the last '@': "user:pw@host:8080" becomes "host:8080".
        authority = authority.substring(authority.lastIndexOf('@') + 1);
        int portColon = authority.lastIndexOf(':');
        // A ']' after the colon means the colon sits inside an IPv6 literal. In "[::1]" the colon
        // is not a port; in "[::1]:8080" it is, and the port is 8080.
        if (portColon != -1 && authority.indexOf(']', portColon) == -1) {
            String portText = authority.substring(portColon + 1);
            authority = authority.substring(0, portColon);
            // A trailing colon with no digits, as in "host:", leaves port at -1.
            if (!portText.isEmpty()) {
                try {
                    this.port = Integer.parseInt(portText);
                } catch (NumberFormatException e) {
                    // Text that is not a number becomes 0, so the range check below rejects it.
                    this.port = 0;
                }
                if (this.port <= 0 || this.port > 65535) {
                    throw new IllegalArgumentException("Invalid URL port: \"" + portText + "\"");
                }
            }
        }
        // Brackets are stripped here, and toString puts them back for any host containing ':'.
        if (authority.startsWith("[") && authority.endsWith("]")) {
            authority = authority.substring(1, authority.length() - 1);
        } else {
            authority = IDN.toASCII(authority).toLowerCase(Locale.US);
        }
        if (authority.isEmpty()) {
            throw new IllegalArgumentException("Invalid URL host: " + input);
        }
        this.host = authority;
        int fragment = url.indexOf('#', authorityEnd);
        String rest = url.substring(authorityEnd, fragment == -1 ? url.length() : fragment);
        int query = rest.indexOf('?');
        String path = query == -1 ? rest : rest.substring(0, query);
        this.encodedPath = path.isEmpty() ? "/" : encode(path);
        this.encodedQuery = query == -1 ? null : encode(rest.substring(query + 1));
        return this;
    }

    private static String encode(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 255 turns the signed byte into 0..255 before the comparisons below.
            int c = b & 255;
            // A space (32) becomes "%20", and 'é' (UTF-8 bytes C3 A9) becomes "%C3%A9". '%' is
            // left as it is, so text that is already percent-encoded passes through unchanged.
            if (c <= 32 || c >= 127 || c == '"' || c == '<' || c == '>' || c == '`' || c == '{' || c == '}') {
                out.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(this.scheme).append("://");
        out.append(this.host.indexOf(':') != -1 ? "[" + this.host + "]" : this.host);
        int defaultPort = this.scheme.equals("https") ? 443 : 80;
        if (this.port != -1 && this.port != defaultPort) {
            out.append(':').append(this.port);
        }
        out.append(this.encodedPath);
        if (this.encodedQuery != null) {
            out.append('?').append(this.encodedQuery);
        }
        return out.toString();
    }
}
