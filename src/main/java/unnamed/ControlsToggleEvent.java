package unnamed;

/** The controls' auto-hide ran out: hide them. */
public final class ControlsToggleEvent implements PlayerEvent {
    public static final ControlsToggleEvent INSTANCE = new ControlsToggleEvent();

    private ControlsToggleEvent() {
    }
}
