package unnamed;

/** The status countdown ran out: dismiss the status (the restart prompt). */
public final class MenuToggleEvent implements PlayerEvent {
    public static final MenuToggleEvent INSTANCE = new MenuToggleEvent();

    private MenuToggleEvent() {
    }
}
