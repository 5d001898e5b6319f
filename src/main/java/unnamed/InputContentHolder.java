/*
 * Wraps Android's InputContentInfo behind InputContent, forwarding description, URI and permission
 * calls to it; unwrap hands back the platform object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder implements InputContent {
    public final InputContentInfo info;

    public InputContentHolder(Uri uri, ClipDescription description, Uri linkUri) {
        // Builds a new platform object from the content URI, its description and the link URI.
        this.info = new InputContentInfo(uri, description, linkUri);
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public InputContentHolder(Object obj) {
        // The argument must be an InputContentInfo, otherwise the cast throws ClassCastException.
        this.info = (InputContentInfo) obj;
    }
}
