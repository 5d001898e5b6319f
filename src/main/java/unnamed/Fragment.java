package unnamed;

/**
 * A part of a screen hosted by a fragment manager, nested in its parent fragment; only what the
 * strict-mode reporter reads.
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
}
