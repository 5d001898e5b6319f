/*
 * An extractor that adds nothing to BaseExtractor beyond a no-argument constructor.
 */
package unnamed;

public final class OpusExtractor extends BaseExtractor {

    public OpusExtractor() {}
}
