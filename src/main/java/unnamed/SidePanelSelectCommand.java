package unnamed;

/** A row of the side panel was chosen: its panel kind, item id and index. */
public final class SidePanelSelectCommand implements PlaybackCommand {
    public final SidePanelKind kind;
    public final String itemId;
    public final int index;

    public SidePanelSelectCommand(SidePanelKind kind, String itemId, int index) {
        this.kind = kind;
        this.itemId = itemId;
        this.index = index;
    }
}
