/*
 * TypefaceHelper subclass that adds nothing and uses the inherited behaviour.
 */
package unnamed;

public final class FallbackHelper extends TypefaceHelper {
}
