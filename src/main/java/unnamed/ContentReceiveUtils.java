/*
 * Passes a ContentInfoCompat to a View's platform performReceiveContent and wraps the result
 * again, and reads the MIME types the view accepts.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiveUtils {
    
    /**
     * Returns null when the view consumed everything, the given wrapper when the same platform
     * object came back, and otherwise a new wrapper around the remainder.
     */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat blockInfo) {
        ContentInfo unwrap = blockInfo.a.f();
        Objects.requireNonNull(unwrap);
        ContentInfo performReceiveContent = view.performReceiveContent(unwrap);
        
        if (performReceiveContent == null) {
            return null;
        }
        if (performReceiveContent == unwrap) {
            return blockInfo;
        }
        return new ContentInfoCompat(new PlatformContentInfo(performReceiveContent));
    }

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
