package unnamed;

import android.content.res.Configuration;

/**
 * A part of a screen hosted by a fragment manager, nested in its parent fragment: what the
 * strict-mode reporter reads, and the activity events its manager passes on (a subclass overrides
 * the ones it takes).
 */
public class Fragment {
    public Fragment mParentFragment;
    public FragmentManager fragmentManager;
    public boolean added;

    public final boolean isAdded() {
        return added;
    }

    /** getParentFragmentManager. */
    public final FragmentManager j() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    }
}
