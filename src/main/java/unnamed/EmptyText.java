/*
 * Wraps one string as a cell key whose equality, hash and printed form all come from that string
 * alone.
 */
package unnamed;

public final class EmptyText implements CellKey {
    public final String text;

    public EmptyText(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once; any other object must be an EmptyText holding
        // equal text.
        if (this != obj) {
            if (!(obj instanceof EmptyText) || !this.text.equals(((EmptyText) obj).text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringPadder.concat("Empty(text=", this.text, ")");
    }
}
