/*
 * Callback interface for handling a URI with settings and a flag, and for signalling completion.
 */
package unnamed;

import android.net.Uri;

public interface UriListener
{
    boolean handleUri(final Uri p0, final Settings2 p1, final boolean p2);

    void onComplete();
}
