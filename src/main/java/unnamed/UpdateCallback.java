package unnamed;

/** Receives the outcome of an update check (UpdateDownloader) on the main thread. */
public interface UpdateCallback {
    void onResult(UpdateResult result);
}
