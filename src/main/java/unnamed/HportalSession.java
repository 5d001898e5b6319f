package unnamed;

/**
 * A snapshot of the core and default box, taken by SessionManager.refresh at updatedAt (ms).
 */
public final class HportalSession {
    public final boolean coreReady;
    public final BoxStatus device;
    public final BoxSystemStatus systemStatus;
    public final BoxEndpoint endpoint;
    public final long updatedAt;

    public HportalSession(boolean coreReady, BoxStatus device, BoxSystemStatus systemStatus, BoxEndpoint endpoint, long updatedAt) {
        this.coreReady = coreReady;
        this.device = device;
        this.systemStatus = systemStatus;
        this.endpoint = endpoint;
        this.updatedAt = updatedAt;
    }

    /**
     * defaults is the mask of arguments left out (1 coreReady, 2 device, 4 systemStatus, 8
     * endpoint, 16 updatedAt): left out, they are false, an empty status, (-1, -1), null and 0.
     */
    public HportalSession(long updatedAt, int defaults) {
        this(false, new BoxStatus(), new BoxSystemStatus(-1, -1), null, (defaults & 16) != 0 ? 0L : updatedAt);
    }
}
