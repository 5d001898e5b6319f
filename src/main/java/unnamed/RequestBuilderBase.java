package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Builds one image load: the model (N), listeners (M replaces, E adds), a request to run instead
 * when this one fails (I, or J for another model), a cross-fade (P), and the options of
 * BaseOptions. L starts the load into an ImageView; a later load or clear of the same view
 * cancels it.
 */
public class RequestBuilderBase extends BaseOptions {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class transcodeClass;
    public final Context context;
    public Object model;
    public boolean modelSet;
    public RequestBuilderBase errorBuilder;
    public ArrayList listeners;
    public boolean crossFade;

    public RequestBuilderBase(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    public RequestBuilderBase E(RequestListener listener) {
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList();
            }
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilderBase F_2(BaseOptions other) {
        return (RequestBuilderBase) super.a(other);
    }

    /**
     * A copy with its own listener list and error request.
     */
    public RequestBuilderBase H_2() {
        RequestBuilderBase copy = (RequestBuilderBase) super.d_3();
        if (listeners != null) {
            copy.listeners = new ArrayList(listeners);
        }
        if (errorBuilder != null) {
            copy.errorBuilder = errorBuilder.H_2();
        }
        return copy;
    }

    public RequestBuilderBase I(RequestBuilderBase errorBuilder) {
        this.errorBuilder = errorBuilder;
        return this;
    }

    /**
     * On failure, loads errorModel with a copy of this builder as it is now.
     */
    public RequestBuilderBase J(Object errorModel) {
        if (errorModel == null) {
            return I(null);
        }
        RequestBuilderBase error = H_2();
        error.errorBuilder = null;
        error.listeners = null;
        return I(error.O(errorModel));
    }

    public RequestBuilderBase M(RequestListener listener) {
        listeners = null;
        return E(listener);
    }

    public RequestBuilderBase N(Object model) {
        return O(model);
    }

    public RequestBuilderBase O(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public RequestBuilderBase P() {
        this.crossFade = true;
        return this;
    }

    /**
     * Loads into view. Without a transformation of its own, the load fits the view's scale type:
     * center crop, center inside, or fit center for the FIT_ types.
     */
    public ImageViewTarget L(ImageView view) {
        MainThreadCheck.a();
        RequestBuilderBase request = this;
        if (transformation == null && transformationAllowed && view.getScaleType() != null) {
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    request = (RequestBuilderBase) H_2().n();
                    break;
                case CENTER_INSIDE:
                    request = (RequestBuilderBase) H_2().o();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    request = (RequestBuilderBase) H_2().p();
                    break;
                default:
                    break;
            }
        }
        ImageViewTarget target = new ImageViewTarget(view);
        request.into(target);
        return target;
    }

    /**
     * Clears what target was loading and starts this load into it.
     */
    public ImageTarget into(ImageTarget target) {
        if (!modelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        requestManager.clear(target);
        LoadRequest request = new LoadRequest(H_2(), target);
        target.setRequest(request);
        request.begin();
        return target;
    }
}
