package unnamed;

/**
 * The open side panel: its section, the focused row and the settings action that opened it (focus
 * goes back to it when the panel closes).
 */
public final class SidePanelFocus {
    public final SidePanelSection section;
    public final int index;
    public final SettingsAction settingsAction;

    public SidePanelFocus(SidePanelSection section, int index, SettingsAction settingsAction) {
        this.section = section;
        this.index = index;
        this.settingsAction = settingsAction;
    }

    /** A copy; a set bit n of mask keeps field n (0 section, 1 index, 2 settingsAction) from focus. */
    public static SidePanelFocus copy(SidePanelFocus focus, SidePanelSection section, int index, int mask) {
        return new SidePanelFocus((mask & 1) != 0 ? focus.section : section, (mask & 2) != 0 ? focus.index : index,
                focus.settingsAction);
    }
}
