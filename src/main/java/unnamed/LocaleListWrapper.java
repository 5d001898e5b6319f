package unnamed;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A configuration's locales in order of preference. */
public final class LocaleListWrapper {
    private final List locales = new ArrayList<>();

    public LocaleListWrapper(LocaleList list) {
        for (int i = 0; i < list.size(); i++) {
            locales.add(list.get(i));
        }
    }

    public LocaleListWrapper(Locale locale) {
        if (locale != null) {
            locales.add(locale);
        }
    }

    /** The locale at index, null past the end. */
    public Locale get(int index) {
        return index >= 0 && index < locales.size() ? (Locale) locales.get(index) : null;
    }
}
