/*
 * Abstract subclass of ValueAdapter that declares no members or behavior of its own.
 */
package unnamed;

public abstract class BaseModel extends ValueAdapter {
}
