package unnamed;

/**
 * Base in the chain of static string-function classes that FloatParser extends.
 */
public abstract class NumberBase {
}
