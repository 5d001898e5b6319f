package unnamed;

/** The base of the app's screens: a fragment-hosting activity with the lifecycle and key dispatch of BaseActivity. */
public abstract class AppContext extends FragmentHost {
}
