package unnamed;

/** The settings overlay's pages, in this order: the main list, the language list, the logout confirmation. */
public enum Panel {
    MAIN,
    LANGUAGE,
    LOGOUT
}
