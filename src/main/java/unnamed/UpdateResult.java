package unnamed;

/**
 * The outcome of an update check. Status 1: a newer build, described by info. For the regular
 * check 2 means up to date and 3 failed; for a pinned version 2 means a malformed version, 3 not
 * published, 4 not newer than the installed build and 5 failed.
 */
public final class UpdateResult {
    public final int status;
    public final UpdateInfo info;

    public UpdateResult(int status, UpdateInfo info) {
        this.status = status;
        this.info = info;
    }

    public static UpdateResult withStatus(int status) {
        return new UpdateResult(status, null);
    }
}
