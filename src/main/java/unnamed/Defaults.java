package unnamed;

/** Shared default values: EMPTY_MAP, extras with nothing in them. */
public final class Defaults {
    public static final BaseMap EMPTY_MAP = new BaseMap(0);
}
