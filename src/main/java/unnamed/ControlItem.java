package unnamed;

/** A button of the settings row (action a SettingsAction) or of the error screen (an ErrorAction), and whether it is enabled. */
public final class ControlItem {
    public final Object action;
    public final boolean enabled;

    public ControlItem(Object action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }
}
