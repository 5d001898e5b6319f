package unnamed;

import java.util.Locale;

/** Lookup keys for regions: a code or an English country name lowercased, with everything but letters and digits dropped ("United States" gives "unitedstates"). */
public final class RegionKeys {
    public static String normalize(String name) {
        StringBuilder key = new StringBuilder(name.length());
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                key.append(c);
            }
        }
        return key.toString();
    }
}
