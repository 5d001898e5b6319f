package unnamed;

/**
 * What the update prompt shows of a newer build: its version name, APK size, changelog
 * ('|'-separated entries) and the key an "ignore" choice stores; the candidate itself is kept for
 * the download.
 */
public final class UpdateInfo {
    public final UpdateCandidate candidate;
    public final String version;
    public final long size;
    public final String changelog;
    public final String key;

    public UpdateInfo(UpdateCandidate candidate) {
        this.candidate = candidate;
        this.version = candidate.versionName;
        this.size = candidate.size;
        this.changelog = candidate.changelog;
        this.key = candidate.versionName + "(" + candidate.versionCode + ")";
    }
}
