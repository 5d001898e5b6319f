package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide theme mode (1 light, 2 dark, -100 unset) and the listeners told of a change,
 * held weakly; lock guards listeners.
 */
public final class ThemeManager {
    public static int themeMode = -100;
    public static final Object lock = new Object();
    public static final List<WeakReference<ThemeListener>> listeners = new ArrayList<>();

    private ThemeManager() {
    }
}
