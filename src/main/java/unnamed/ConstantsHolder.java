/*
 * Exposes one shared InsetsHider instance as an interface constant.
 */
package unnamed;

public interface ConstantsHolder
{
    public static final InsetsHider instance = new InsetsHider(14);
}
