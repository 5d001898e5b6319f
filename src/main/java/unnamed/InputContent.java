package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Content an input method commits: its URI, description, optional link, and read permission. */
public interface InputContent {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();
}
