package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The menus the player UI offers: whether seeking is possible, the settings row (ControlItems of
 * SettingsAction), the error screen's buttons (ControlItems of ErrorAction) and the side panel
 * sections by SidePanelKind. mask marks the arguments left to their defaults; those come as null
 * and default to empty.
 */
public final class ControlsState {
    public final boolean seekable;
    public final List settingsActions;
    public final List completionActions;
    public final Map sections;

    public ControlsState(boolean seekable, List settingsActions, List completionActions, Map sections, int mask) {
        this.seekable = seekable;
        this.settingsActions = settingsActions != null ? settingsActions : Collections.emptyList();
        this.completionActions = completionActions != null ? completionActions : Collections.emptyList();
        this.sections = sections != null ? sections : Collections.emptyMap();
    }
}
