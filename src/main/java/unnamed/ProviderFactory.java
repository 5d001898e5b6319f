package unnamed;

/**
 * Builds the model loader (Decoder) of one model class; the accessor reaches the loaders of other
 * classes.
 */
public interface ProviderFactory {
    Decoder createProvider(ExtensionFieldAccessor extensionFieldAccessor);
}
