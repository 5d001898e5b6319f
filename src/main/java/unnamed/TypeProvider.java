/*
 * Declares getType, which returns a Class for whatever implements it.
 */
package unnamed;

public interface TypeProvider
{
    Class getType();
}
