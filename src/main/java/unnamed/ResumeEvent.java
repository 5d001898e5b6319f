package unnamed;

/** The player screen came back (new intent): start over from the loading panel. */
public final class ResumeEvent implements PlayerEvent {
    public static final ResumeEvent INSTANCE = new ResumeEvent();

    private ResumeEvent() {
    }
}
