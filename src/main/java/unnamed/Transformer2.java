package unnamed;

/** Changes a loaded resource (a crop, a scale); the identity change hands it back as it is. */
public interface Transformer2 {
    DataResource transform(DataResource resource, LoadOptions options);
}
