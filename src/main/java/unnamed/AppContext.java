package unnamed;

import android.app.ActionBar;

/** The base of the app's screens: a fragment-hosting activity with the lifecycle and key dispatch of BaseActivity. */
public abstract class AppContext extends FragmentHost {
    private ActionBarCompat supportActionBar;

    /** The window's action bar, or null when the theme gives the window none. */
    public ActionBarCompat getSupportActionBar() {
        if (supportActionBar == null) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                supportActionBar = new ActionBarCompat(actionBar);
            }
        }
        return supportActionBar;
    }

    /**
     * The part that does the screen's compat work (the action bar above). Screens here do that work
     * themselves, so a screen is its own delegate and there is always one.
     */
    public final AppContext requireDelegate() {
        return this;
    }
}
