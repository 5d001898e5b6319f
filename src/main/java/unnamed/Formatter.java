/*
 * Turns a single value into its String form.
 */
package unnamed;

public interface Formatter {
   String format(Object value);
}
