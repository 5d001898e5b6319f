package unnamed;

import android.content.res.TypedArray;

/** Reads attribute values that may be given in more than one form. */
public final class TypedArrayUtil {
    /**
     * The resource id the attribute refers to; an attribute given as a plain integer gives that
     * integer, and a missing one gives fallback.
     */
    public static int getReference(TypedArray array, int index, int fallback) {
        int id = array.getResourceId(index, fallback);
        return id != fallback ? id : array.getInt(index, fallback);
    }
}
