/*
 * A CharCounter carrying a fixed name, which toString returns as is.
 */
package unnamed;

public abstract class NamedItem extends CharCounter {
    public final String value;

    public NamedItem(String name) {
        this.value = name;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
