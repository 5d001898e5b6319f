package unnamed;

/**
 * Base in the chain of static sequence-function classes that CollectionSequences ends.
 */
public abstract class SequenceFunctions {
}
