package unnamed;

import java.util.Locale;

/** A configuration's locale list, from the platform list (API 24 and up) or a single locale before. */
public final class LocaleListHolder {
    public final LocaleListWrapper impl;

    public LocaleListHolder(LocaleListWrapper impl) {
        this.impl = impl;
    }

    public static LocaleListHolder forLocale(Locale locale) {
        return new LocaleListHolder(new LocaleListWrapper(locale));
    }
}
