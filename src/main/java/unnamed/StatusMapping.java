package unnamed;

/**
 * The branch UpdateStatusListener takes for an update check's status, indexed by
 * ObjectUtil.x(status): status 1 (a newer build) shows its version and hands it on (branch 1),
 * 2 (up to date) shows the latest text and 3 (the check failed) the failure text.
 */
public final class StatusMapping {
    public static final int[] b = {1, 2, 3};

    private StatusMapping() {
    }
}
