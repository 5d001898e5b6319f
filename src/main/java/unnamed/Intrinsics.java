package unnamed;

import kotlin.UninitializedPropertyAccessException;

/**
 * The checks that compiled Kotlin code calls: null-safe equality, the lateinit read guard and the
 * not-null check. Relies only on kotlin-stdlib for the lateinit exception type. Not final, as
 * BaseMovieTask extends it.
 */
public class Intrinsics {

    /**
     * True when both are null or first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Thrown where a lateinit property is read before it was set.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Throws a NullPointerException when value is null.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Always throws a NullPointerException with message.
     */
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The id of the episode the detail page marks in its episode picker: hint when it is among
     * episodes, else fallback when it is, else null.
     */
    public static Long resolveEpisodeId(MediaInfo hint, java.util.List episodes, MediaInfo fallback) {
        for (MediaInfo candidate : new MediaInfo[] {hint, fallback}) {
            if (candidate != null) {
                for (Object episode : episodes) {
                    if (((MediaInfo) episode).id == candidate.id) {
                        return candidate.id;
                    }
                }
            }
        }
        return null;
    }
}
