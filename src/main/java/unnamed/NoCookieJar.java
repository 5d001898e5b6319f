package unnamed;

/**
 * The cookie jar of a client that keeps no cookies: its calls send only the Cookie headers their
 * requests carry (CastWebSocketClient's upgrade carries the box's session cookie itself).
 */
public final class NoCookieJar {
}
