package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The options of an image request. The setters keep the shrunk names that GlideRequestBuilder
 * overrides and each returns this: r size, t placeholder, j error drawable, c/D/i center crop,
 * center inside and fit center (n/o/p the optional forms, which a non-bitmap result skips), u no
 * transformation, A/B any transformation, w an option value (g turns GIF animation off, h sets
 * the downsampling), e the resource class, f the disk cache strategy, x a signature, y and s skip
 * or only use the memory cache. After m (lock) the options can't change any more, only be cloned
 * (d_3) or applied to others (a).
 */
public class BaseOptions implements Cloneable {
    public int overrideWidth;
    public int overrideHeight;
    public Drawable placeholder;
    public Drawable errorDrawable;
    public BitmapTransformation transformation;
    public boolean transformationRequired;
    public boolean transformationAllowed = true;
    public Class resourceClass = Object.class;
    public DiskCacheStrategy diskCacheStrategy;
    public Key signature;
    public boolean skipMemoryCache;
    public boolean onlyRetrieveFromCache;
    public DecodeOptions2 options = new DecodeOptions2();
    /** Locked: set by m(). */
    public boolean y;

    private void checkNotLocked() {
        if (y) {
            throw new IllegalStateException("You cannot modify locked options, consider clone()");
        }
    }

    public BaseOptions A(BitmapTransformation transformation) {
        return B(transformation, true);
    }

    /**
     * A required transformation fails a load whose result can't be transformed; an optional one
     * is skipped then.
     */
    public BaseOptions B(BitmapTransformation transformation, boolean required) {
        checkNotLocked();
        this.transformation = transformation;
        this.transformationRequired = required;
        this.transformationAllowed = true;
        return this;
    }

    public BaseOptions D() {
        return B(new CenterInside(), true);
    }

    /**
     * Copies what other has set onto these options.
     */
    public BaseOptions a(BaseOptions other) {
        checkNotLocked();
        if (other.overrideWidth > 0 && other.overrideHeight > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.placeholder != null) {
            placeholder = other.placeholder;
        }
        if (other.errorDrawable != null) {
            errorDrawable = other.errorDrawable;
        }
        if (other.transformation != null || !other.transformationAllowed) {
            transformation = other.transformation;
            transformationRequired = other.transformationRequired;
            transformationAllowed = other.transformationAllowed;
        }
        if (other.resourceClass != Object.class) {
            resourceClass = other.resourceClass;
        }
        if (other.diskCacheStrategy != null) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.signature != null) {
            signature = other.signature;
        }
        skipMemoryCache |= other.skipMemoryCache;
        onlyRetrieveFromCache |= other.onlyRetrieveFromCache;
        options.putAll(other.options);
        return this;
    }

    public BaseOptions c() {
        return B(new CenterCrop(), true);
    }

    /**
     * An unlocked copy with its own option values.
     */
    public BaseOptions d_3() {
        BaseOptions copy;
        try {
            copy = (BaseOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.options = new DecodeOptions2();
        copy.options.putAll(options);
        copy.y = false;
        return copy;
    }

    public BaseOptions e(Class resourceClass) {
        checkNotLocked();
        this.resourceClass = resourceClass;
        return this;
    }

    public BaseOptions f(DiskCacheStrategy strategy) {
        checkNotLocked();
        this.diskCacheStrategy = strategy;
        return this;
    }

    public BaseOptions g() {
        return w(OptionKeys.disableGifDecoding, Boolean.TRUE);
    }

    public BaseOptions h(DownsampleStrategy downsample) {
        return w(DownsampleStrategy.g, downsample);
    }

    public BaseOptions i() {
        return B(new FitCenterTransformation(), true);
    }

    public BaseOptions j(ColorDrawable errorDrawable) {
        checkNotLocked();
        this.errorDrawable = errorDrawable;
        return this;
    }

    public BaseOptions m() {
        y = true;
        return this;
    }

    public BaseOptions n() {
        return B(new CenterCrop(), false);
    }

    public BaseOptions o() {
        return B(new CenterInside(), false);
    }

    public BaseOptions p() {
        return B(new FitCenterTransformation(), false);
    }

    /**
     * Loads at width x height instead of the target's size.
     */
    public BaseOptions r(int width, int height) {
        checkNotLocked();
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public BaseOptions s() {
        checkNotLocked();
        this.onlyRetrieveFromCache = true;
        return this;
    }

    public BaseOptions t(ColorDrawable placeholder) {
        checkNotLocked();
        this.placeholder = placeholder;
        return this;
    }

    public BaseOptions u() {
        checkNotLocked();
        this.transformation = null;
        this.transformationRequired = false;
        this.transformationAllowed = false;
        return this;
    }

    public BaseOptions w(Option option, Object value) {
        checkNotLocked();
        options.set(option, value);
        return this;
    }

    public BaseOptions x(Key signature) {
        checkNotLocked();
        this.signature = signature;
        return this;
    }

    public BaseOptions y() {
        checkNotLocked();
        this.skipMemoryCache = true;
        return this;
    }
}
