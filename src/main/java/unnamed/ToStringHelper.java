/*
 * Appends name=value pairs after a class name and an opening brace, and toString closes the brace.
 * For a class Foo, of(x).add(3, "a").add(true, "b") gives "Foo{a=3, b=true}".
 */
package unnamed;

/** Builds "ClassName{name=value, ...}" for toString methods. */
public final class ToStringHelper {
    public final StringBuilder text;
    public String separator = "";

    public ToStringHelper(String className) {
        this.text = new StringBuilder(className).append('{');
    }

    public static ToStringHelper of(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public ToStringHelper add(Object value, String name) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
