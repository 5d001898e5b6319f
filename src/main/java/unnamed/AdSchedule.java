package unnamed;

/**
 * The ad breaks of a period; NONE is the one of media without ads, the only kind played here.
 */
public final class AdSchedule {
    public static final AdSchedule NONE = new AdSchedule();
}
