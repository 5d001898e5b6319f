/*
 * Plain mutable holder for two flags and an array of names, with no behavior of its own.
 */
package unnamed;

public final class TlsSpec {
    public boolean enabled;
    public String[] names;
    public boolean required;
}
