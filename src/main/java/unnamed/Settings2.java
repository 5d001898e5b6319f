package unnamed;

/**
 * The options handed with a URI to a UriListener.
 */
public final class Settings2 {
}
