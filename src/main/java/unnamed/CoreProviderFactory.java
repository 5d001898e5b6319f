/*
 * Builds a CoreProvider bound to the CoreState given at construction; the accessor passed to
 * createProvider is not used.
 */
package unnamed;

public final class CoreProviderFactory implements ProviderFactory {
    public final CoreState coreState;

    public CoreProviderFactory(CoreState coreState) {
        this.coreState = coreState;
    }

    @Override
    public final Decoder createProvider(ExtensionFieldAccessor extensionFieldAccessor) {
        CoreState coreState = this.coreState;
        return new CoreProvider(2, coreState);
    }
}
