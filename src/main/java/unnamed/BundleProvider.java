/*
 * Saves state as a new empty Bundle; getClass first throws if the owner's requireDelegate returns
 * null.
 */
package unnamed;

import android.os.Bundle;

public final class BundleProvider implements StateBundleProvider {
    public final AppContext owner;

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        this.owner.requireDelegate().getClass();
        return bundle;
    }

    public BundleProvider(AppContext owner) {
        this.owner = owner;
    }
}
