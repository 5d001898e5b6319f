package unnamed;

import android.view.KeyEvent;

/** An activity whose key events can be passed on to its platform dispatch. */
public interface KeyDispatchComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
