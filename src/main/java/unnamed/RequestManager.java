package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Starts image loads (load) and cancels them (clear). A RequestFactory places a manager under a
 * lifecycle and in a tree of managers; the application's own manager has neither.
 */
public final class RequestManager {
    public final Glide glide;
    public final AttachListener lifecycle;
    public final RequestManagerTreeNode treeNode;
    public final Context context;

    public RequestManager(Glide glide, AttachListener lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.context = context;
    }

    /**
     * A request for model, decoded to a Drawable.
     */
    public GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) new GlideRequestBuilder(glide, this, Drawable.class, context).N(model);
    }

    /**
     * Cancels the load into target, which then shows its placeholder. A result that arrives
     * later is dropped.
     */
    public void clear(ImageTarget target) {
        if (target == null) {
            return;
        }
        LoadRequest request = target.getRequest();
        if (request != null) {
            target.setRequest(null);
            request.clear();
        }
    }

    /**
     * Cancels the load into view, if one was started with RequestBuilderBase.L.
     */
    public void clear(View view) {
        if (view.getTag() instanceof LoadRequest) {
            clear(((LoadRequest) view.getTag()).target);
        }
    }
}
