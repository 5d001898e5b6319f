package unnamed;

/** The movie app's /_lzc/sys/state answer: its status ("RUNNING" when up) and deploy time. */
public final class DeployState {
    public final String status;
    public final String deployTime;

    public DeployState(String status, String deployTime) {
        this.status = status;
        this.deployTime = deployTime;
    }
}
