package unnamed;

/** Told when ThemeManager's mode changes. */
public interface ThemeListener {
    void onThemeChanged(boolean darkChanged, boolean recreate);
}
