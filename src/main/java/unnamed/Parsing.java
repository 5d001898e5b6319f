package unnamed;

/**
 * Base in the chain of static string-function classes that StringMatchUtil extends.
 */
public abstract class Parsing {
}
