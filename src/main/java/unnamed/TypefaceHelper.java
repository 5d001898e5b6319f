package unnamed;

/** Creates typefaces for the text views; FallbackHelper uses it as it is. */
public class TypefaceHelper {
}
