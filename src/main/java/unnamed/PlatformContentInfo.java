package unnamed;

import android.view.ContentInfo;

/** Content passed to a view (API 31 and later): wraps the platform's ContentInfo, returned by f. */
public final class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }

    public ContentInfo f() {
        return info;
    }
}
