package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Small static helpers: a color or color state list read from resources through the context's
 * theme (as ContextCompat does on API 23 and later), and fixed lists and sets built from an array.
 * The shrinker merged an empty base class into it, so AutoSelection and
 * FallbackLoadBalancerHelper extend it; it holds no state.
 */
public abstract class CollectionUtils2 {
    /** The color of resource id, resolved against the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int getColorCompat(Context context, int id) {
        return getColor(context, id);
    }

    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }

    /** The color state list of resource id, resolved against the context's theme. */
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static ColorStateList loadColorStateList(Context context, int id) {
        return getColorStateList(context, id);
    }

    /** A fixed-size list over the array. */
    public static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** The elements in array order, without repeats. */
    public static Set setOf(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }
}
