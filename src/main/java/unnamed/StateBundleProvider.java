package unnamed;

import android.os.Bundle;

/** Gives the state to save in a Bundle when its owner is saved. */
public interface StateBundleProvider {
    Bundle saveState();
}
