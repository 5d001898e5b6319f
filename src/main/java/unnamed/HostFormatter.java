/*
 * Normalizes a host string: text without ':' and unparsable text are lowercased, while IPv6
 * literals are parsed and rewritten in compressed form.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Canonical text of an IP address: IPv4 as given, IPv6 in lowercase hex with the longest run of
 * two or more zero groups written as "::" (so "0:0:0:0:0:0:0:1" becomes "::1").
 */
public final class HostFormatter {

    private HostFormatter() {
    }

    public static String format(String host) {
        if (host.indexOf(':') == -1) {
            return host.toLowerCase(Locale.US);
        }
        // Any zone suffix after '%' is cut before parsing and is not part of the result.
        int scope = host.indexOf('%');
        InetAddress parsed;
        try {
            parsed = InetAddress.getByName(scope == -1 ? host : host.substring(0, scope));
        } catch (UnknownHostException e) {
            return host.toLowerCase(Locale.US);
        }
        byte[] address = parsed.getAddress();
        // A 4-byte result, such as an IPv4-mapped literal, is written by getHostAddress instead.
        if (address.length != 16) {
            return parsed.getHostAddress();
        }
        int[] groups = new int[8];
        for (int i = 0; i < 8; i++) {
            groups[i] = (address[i * 2] & 255) << 8 | (address[i * 2 + 1] & 255);
        }
        int runStart = -1;
        int runLength = 0;
        for (int i = 0; i < 8; ) {
            int j = i;
            while (j < 8 && groups[j] == 0) {
                j++;
            }
            // Strict > keeps the first of equal runs; e.g. 1:0:0:2:0:0:0:3 picks the run at 4,
            // giving 1:0:0:2::3.
            if (j - i > runLength && j - i >= 2) {
                runStart = i;
                runLength = j - i;
            }
            // Jumps past a whole zero run at once.
            i = j == i ? i + 1 : j;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i == runStart) {
                out.append("::");
                i += runLength - 1;
                continue;
            }
            // No ':' after '::', so the group following the run joins it directly.
            if (out.length() > 0 && out.charAt(out.length() - 1) != ':') {
                out.append(':');
            }
            out.append(Integer.toHexString(groups[i]));
        }
        return out.toString();
    }
}
