package unnamed;

/** The menus were rebuilt from the media and the engine. */
public final class UpdateStateEvent implements PlayerEvent {
    public final ControlsState controls;

    public UpdateStateEvent(ControlsState controls) {
        this.controls = controls;
    }
}
