package unnamed;

/**
 * Rewrites the formats of one track of a CachingExtractorOutput: first through transform (when
 * set), then giving the format the track's label as its id through the output's adapter (when a
 * label is set).
 */
public final class FormatTransformer implements Transform {
    public final Transform transform;
    public final String label;
    public final CachingExtractorOutput output;

    public FormatTransformer(Transform transform, String label, CachingExtractorOutput output) {
        this.transform = transform;
        this.label = label;
        this.output = output;
    }

    @Override
    public Object invoke(Object format) {
        if (this.transform != null) {
            format = this.transform.invoke(format);
        }
        if (this.label != null) {
            format = this.output.adapter.invoke(format, this.label);
        }
        return format;
    }
}
