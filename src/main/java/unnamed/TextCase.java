package unnamed;

import java.util.Locale;

/** Country codes as compared everywhere: upper case, independent of the device language. */
public final class TextCase {
    public static String normalizeCountry(String country) {
        return country.toUpperCase(Locale.ROOT);
    }
}
