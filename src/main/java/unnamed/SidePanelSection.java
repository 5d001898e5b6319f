package unnamed;

import java.util.List;

/** The rows (SidePanelItem) of one side panel kind, and whether the panel may open. */
public final class SidePanelSection {
    public final SidePanelKind kind;
    public final List items;
    public final boolean enabled;

    public SidePanelSection(SidePanelKind kind, List items, boolean enabled) {
        this.kind = kind;
        this.items = items;
        this.enabled = enabled;
    }
}
