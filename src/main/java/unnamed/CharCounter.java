/*
 * Character predicate with an adapter for boxed input and a helper that counts the matching
 * characters in a string.
 */
package unnamed;

public abstract class CharCounter implements Condition {
    public abstract boolean matches(char c);

    @Override
    public final boolean apply(Object obj) {
        // Input that is not a Character throws ClassCastException.
        return matches(((Character) obj).charValue());
    }

    public int countIn(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (matches(str.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
