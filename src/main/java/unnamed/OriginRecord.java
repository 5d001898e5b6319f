package unnamed;

/** The movie app's origin the launch screen reached, and its deploy time (ProxyRuntimeController.update). */
public final class OriginRecord {
    public final String origin;
    public final String deployTime;

    public OriginRecord(String origin, String deployTime) {
        this.origin = origin;
        this.deployTime = deployTime;
    }
}
