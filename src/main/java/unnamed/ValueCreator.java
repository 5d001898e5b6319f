package unnamed;

/**
 * Builds a CallEventListener from a processing context and headers.
 */
public abstract class ValueCreator {
   public abstract CallEventListener create(ProcessingContext context, Headers2 headers);
}
