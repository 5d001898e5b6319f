/*
 * Reports an attempt to reuse a fragment. It builds an OriginException from the fragment and its
 * previous ID, and logs it at debug level when FragmentManager logging is enabled at level 3. It
 * then walks the fragment's ancestors.
 */
package unnamed;

import android.util.Log;

public abstract class StrictModeReporter {
    public static final NoOpFragmentPolicy NOOP_POLICY = NoOpFragmentPolicy.INSTANCE;

    public static NoOpFragmentPolicy notifyAddedAncestors(Fragment fragment) {
        // Walks from the fragment up through mParentFragment until it reaches null, calling j on
        // each fragment that is added. The result is always NOOP_POLICY.
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.j();
            }
            fragment = fragment.mParentFragment;
        }
        return NOOP_POLICY;
    }

    public static void logStrictModeViolation(OriginException violation) {
        if (FragmentManager.isLoggingEnabled(3)) {
            // The log line names the class of violation.origin and attaches the exception.
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.origin.getClass().getName()), violation);
        }
    }

    public static final void reportFragmentReuse(Fragment target, String previousFragmentId) {
        // A null previous ID is rejected before anything is built.
        previousFragmentId.getClass();
        OriginException originException = new OriginException(target, "Attempting to reuse fragment " + target + " with previous ID " + previousFragmentId);
        logStrictModeViolation(originException);
        notifyAddedAncestors(target).getClass();
    }
}
