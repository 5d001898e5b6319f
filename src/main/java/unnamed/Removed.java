/*
 * Holds one Item and renders it as Removed[...] in toString.
 */
package unnamed;

public final class Removed {

    public final Item value;

    public Removed(Item value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }
}
