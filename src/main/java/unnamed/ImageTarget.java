/*
 * Callback contract between a load request and its destination: the placeholder is shown on start
 * and clear, the error drawable on failure and the result once ready. It also covers size lookup
 * through a callback and binding a request to the target.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A target for loading resources into.
 */
public interface ImageTarget extends ResourceHandle {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Object resource);

    void onLoadCleared(Drawable placeholder);

    void getSize(SizeCallback cb);

    void removeCallback(SizeCallback cb);

    void setRequest(LoadRequest request);

    LoadRequest getRequest();
}
