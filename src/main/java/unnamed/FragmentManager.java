package unnamed;

import android.util.Log;

/** Manages fragments; its log switch is Android's own for the "FragmentManager" tag. */
public class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
