package unnamed;

/**
 * Builds an f42 from a processing context and headers.
 */
public abstract class ValueCreator {
   public abstract f42 create(ProcessingContext context, Headers2 headers);
}
