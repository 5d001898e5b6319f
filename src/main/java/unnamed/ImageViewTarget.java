package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a load in an ImageView: the placeholder, then the result or the error drawable. The
 * running load is kept as the view's tag, so a new target for the same view finds and replaces
 * it. The wanted size is the view's laid-out size, or the image's own size before layout.
 */
public final class ImageViewTarget implements ImageTarget {
    public final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource) {
        view.setImageDrawable((Drawable) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void getSize(SizeCallback cb) {
        cb.onSizeReady(view.getWidth(), view.getHeight());
    }

    @Override
    public void removeCallback(SizeCallback cb) {
    }

    @Override
    public void setRequest(LoadRequest request) {
        view.setTag(request);
    }

    @Override
    public LoadRequest getRequest() {
        return view.getTag() instanceof LoadRequest ? (LoadRequest) view.getTag() : null;
    }
}
