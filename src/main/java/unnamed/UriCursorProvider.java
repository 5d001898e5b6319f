/*
 * Single-method contract: queryUri returns a database Cursor for the given Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorProvider {
    Cursor queryUri(Uri uri);
}
