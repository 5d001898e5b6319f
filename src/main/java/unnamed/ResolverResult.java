package unnamed;

/** One name resolution: the addresses or the error, the attributes, and the service config. */
public final class ResolverResult {
    public final ValueOrError addresses;
    public final TransportAttributes attributes;
    public final Object serviceConfig;

    public ResolverResult(ValueOrError addresses, TransportAttributes attributes, Object serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }
}
