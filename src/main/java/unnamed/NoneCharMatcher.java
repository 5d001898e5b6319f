/*
 * Character matcher that matches nothing: matches is always false, and countIn returns 0 after
 * throwing on a null string.
 */
package unnamed;

public final class NoneCharMatcher extends NamedItem {
    public static final NoneCharMatcher NONE = new NoneCharMatcher("CharMatcher.none()");

    @Override
    public final boolean matches(char c) {
        return false;
    }

    public NoneCharMatcher(String description) {
        super(description);
    }

    @Override
    public final int countIn(String str) {
        str.getClass();
        return 0;
    }
}
