package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds a piece of content being inserted (a clip, where it came from, flags, link and extras). */
public interface ContentInfoBuilder {
    ContentInfoData build();

    void setExtras(Bundle extras);

    void setFlags2(int flags);

    void setLinkUri2(Uri linkUri);
}
