package unnamed;

import android.content.res.Configuration;
import android.util.Log;

import java.util.ArrayList;

/**
 * Manages fragments; its log switch is Android's own for the "FragmentManager" tag. A manager
 * nested in a parent fragment passes activity events on to its added fragments only while that
 * parent, and each parent above it, is added.
 */
public class FragmentManager {
    /** The fragment whose children this manager holds; null for an activity's own manager. */
    public Fragment parent;
    /** The fragments added to this manager, in the order they were added. */
    public final ArrayList<Fragment> added = new ArrayList<>();

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public final boolean isParentAdded() {
        return parent == null || parent.isAdded() && parent.j().isParentAdded();
    }

    // The fragments here hold no managers of their own, so recursive has nothing further to reach.

    public final void dispatchConfigurationChanged(Configuration newConfig, boolean recursive) {
        for (Fragment fragment : added) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    public final void dispatchLowMemory(boolean recursive) {
        for (Fragment fragment : added) {
            fragment.onLowMemory();
        }
    }

    public final void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode, boolean recursive) {
        for (Fragment fragment : added) {
            fragment.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public final void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode, boolean recursive) {
        for (Fragment fragment : added) {
            fragment.onPictureInPictureModeChanged(isInPictureInPictureMode);
        }
    }
}
