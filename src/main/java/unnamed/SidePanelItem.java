package unnamed;

/** A row of a side panel section as the reducer sees it: its id, whether it can be chosen and whether it is the current choice. */
public final class SidePanelItem {
    public final String id;
    public final boolean enabled;
    public final boolean selected;

    public SidePanelItem(String id, boolean enabled, boolean selected) {
        this.id = id;
        this.enabled = enabled;
        this.selected = selected;
    }
}
