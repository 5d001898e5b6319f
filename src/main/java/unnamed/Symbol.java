package unnamed;

/**
 * A named marker object compared by identity, printed as &lt;name&gt;.
 */
public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
