package unnamed;

import java.util.Locale;

/**
 * The session's audio choice, kept across episodes: the chosen track id and the track itself, so
 * the next episode can find the same language or name when its ids differ.
 */
public final class AudioTrackPreference {
    public static final AudioTrackPreference EMPTY = new AudioTrackPreference(null, null);

    public final String id;
    public final AudioTrackOption track;

    public AudioTrackPreference(String id, AudioTrackOption track) {
        this.id = id;
        this.track = track;
    }

    /** The primary language subtag in lower case ("en-US" and "EN" give "en"); null when blank or "und". */
    public static String normalizeLanguage(String language) {
        if (language == null || StringUtils.isBlank(language)) {
            return null;
        }
        String code = Locale.forLanguageTag(StringUtils.trim(language).toString().replace('_', '-')).getLanguage();
        return code.isEmpty() || code.equals("und") ? null : code;
    }

    /** The track's name, trimmed and in lower case, to match tracks by name; null when blank. */
    public static String labelKey(AudioTrackOption track) {
        String name = track.name;
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        return StringUtils.trim(name).toString().toLowerCase(Locale.ROOT);
    }
}
