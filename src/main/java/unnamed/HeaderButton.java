package unnamed;

/** The home header's icon buttons. */
public enum HeaderButton {
    SEARCH,
    REFRESH,
    SETTINGS
}
