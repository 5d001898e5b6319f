package unnamed;

/** The default maker of frame processors, which draw on a GL thread (see Dispatcher). */
public final class x52 implements u43 {
}
