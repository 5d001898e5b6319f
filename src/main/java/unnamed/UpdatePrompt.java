package unnamed;

/** An update prompt waiting to be shown on home: the update, whether its APK is already downloaded, and whether the user asked. */
public final class UpdatePrompt {
    public final UpdateInfo info;
    public final boolean cachedDownloadReady;
    public final boolean userInvoked;

    public UpdatePrompt(UpdateInfo info, boolean cachedDownloadReady, boolean userInvoked) {
        this.info = info;
        this.cachedDownloadReady = cachedDownloadReady;
        this.userInvoked = userInvoked;
    }
}
