package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Read access to a piece of content being inserted: the platform object, its clip, flags and source. */
public interface ContentInfoAccess {
    ContentInfo unwrap();

    ClipData getClip2();

    int getFlags2();

    int getSource2();
}
