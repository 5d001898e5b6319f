package unnamed;

import android.os.Bundle;

/** Something that writes its state into a Bundle when the screen's state is saved (StateRegistry). */
public interface SavedStateProvider {
    Bundle saveState();
}
