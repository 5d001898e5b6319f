package unnamed;

/** A settings action that opens something of its own (the media info dialog). */
public final class MenuOpenCommand implements PlaybackCommand {
    public final SettingsAction action;

    public MenuOpenCommand(SettingsAction action) {
        this.action = action;
    }
}
