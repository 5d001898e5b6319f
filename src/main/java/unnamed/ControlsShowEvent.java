package unnamed;

/** Open the settings row (the menu key's short press). */
public final class ControlsShowEvent implements PlayerEvent {
    public static final ControlsShowEvent INSTANCE = new ControlsShowEvent();

    private ControlsShowEvent() {
    }
}
