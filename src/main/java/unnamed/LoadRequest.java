/*
 * Chains one load through three threads: begin runs on the caller's thread, which the main-thread
 * posts suggest is the main thread, and reaches onSizeReady directly or through the target.
 * onSizeReady hands load to the executor, where the memory-cache key is built and fetch, decode
 * and the transformation run in that order. The executor posts the outcome to the main thread as
 * complete or fail. The cleared flag is the only state shared across these hops, and it is checked
 * before each step that touches the target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * One image load into a target. begin() shows the placeholder and asks the target's size (unless
 * the request gives one); the image is then fetched and decoded on the loader's executor: from
 * the memory cache, else over HTTP (an ImageUrl with its headers, through the loader's
 * HttpClient) and decoded at about the wanted size. A GIF becomes an animation unless the request
 * turned that off; bytes the platform can't decode go to the registered decoders. The result is
 * handed to the listeners and the target on the main thread. On failure the error request runs
 * if there is one, else the target shows the error drawable, or the placeholder when there is
 * none. After clear() nothing reaches the target any more.
 */
public final class LoadRequest implements SizeCallback {
    public final RequestBuilderBase request;
    public final ImageTarget target;
    /**
     * Volatile because clear() and the checks in onSizeReady, complete and fail may run on
     * different threads, and each must see the latest value.
     */
    public volatile boolean cleared;

    public LoadRequest(RequestBuilderBase request, ImageTarget target) {
        this.request = request;
        this.target = target;
    }

    public void begin() {
        // A null model goes straight to fail, so listeners and any error request still run, but
        // the placeholder is never shown first.
        if (request.model == null) {
            fail(new IllegalArgumentException("Received null model"));
            return;
        }
        target.onLoadStarted(request.placeholder);
        // Both override sizes must be positive; otherwise the target measures itself and calls
        // onSizeReady later.
        if (request.overrideWidth > 0 && request.overrideHeight > 0) {
            onSizeReady(request.overrideWidth, request.overrideHeight);
        } else {
            target.getSize(this);
        }
    }

    @Override
    public void onSizeReady(int width, int height) {
        // A request cleared before its size arrived starts no background work.
        if (cleared) {
            return;
        }
        Glide glide = request.glide;
        // Any Exception thrown by load is posted to fail rather than escaping on the executor
        // thread.
        glide.executor.execute(() -> {
            try {
                Drawable result = load(width, height);
                glide.mainHandler.post(() -> complete(result));
            } catch (Exception e) {
                glide.mainHandler.post(() -> fail(e));
            }
        });
    }

    public void clear() {
        // Set before the target is reset so that a complete or fail already posted to the main
        // thread is dropped.
        cleared = true;
        target.removeCallback(this);
        target.onLoadCleared(request.placeholder);
    }

    private void complete(Drawable result) {
        if (cleared) {
            return;
        }
        if (request.listeners != null) {
            for (Object listener : request.listeners) {
                ((RequestListener) listener).onResourceReady(result, request.model);
            }
        }
        if (request.crossFade) {
            // With no placeholder the fade starts from a transparent ColorDrawable(0); the
            // transition lasts 300 ms and starts after the target holds it.
            Drawable start = request.placeholder != null ? request.placeholder : new ColorDrawable(0);
            TransitionDrawable fade = new TransitionDrawable(new Drawable[]{start, result});
            fade.setCrossFadeEnabled(true);
            target.onResourceReady(fade);
            fade.startTransition(300);
        } else {
            target.onResourceReady(result);
        }
    }

    private void fail(Exception error) {
        if (cleared) {
            return;
        }
        if (request.listeners != null) {
            for (Object listener : request.listeners) {
                ((RequestListener) listener).onLoadFailed(error, request.model);
            }
        }
        // The error request replaces this one on the target and begins with its own placeholder,
        // size and listeners.
        if (request.errorBuilder != null) {
            LoadRequest errorRequest = new LoadRequest(request.errorBuilder, target);
            target.setRequest(errorRequest);
            errorRequest.begin();
        } else {
            target.onLoadFailed(request.errorDrawable != null ? request.errorDrawable : request.placeholder);
        }
    }

    /**
     * Runs on the executor. A width or height of 0 or less keeps the image's own size.
     */
    private Drawable load(int width, int height) throws IOException {
        Glide glide = request.glide;
        // For model "u" at 200x100 with no transformation or signature, the key is "u|200x100|||"
        // followed by the options' hash code; a different size gives a separate cache entry.
        String key = request.model + "|" + width + "x" + height + "|"
                + (request.transformation == null ? "" : request.transformation.getClass().getName()) + "|"
                + (request.signature == null ? "" : request.signature.hashCode()) + "|" + request.options.hashCode();
        // skipMemoryCache skips both the lookup here and the store below.
        Bitmap cached = request.skipMemoryCache ? null : glide.memoryCache.get(key);
        if (cached != null) {
            return new BitmapDrawable(glide.context.getResources(), cached);
        }
        // A cache-only request fails on a miss instead of going to the network.
        if (request.onlyRetrieveFromCache) {
            throw new IOException("Not in the memory cache: " + request.model);
        }
        byte[] data = fetch();
        Drawable drawable = decode(data, width, height);
        // Only bitmap results are transformed and cached; the transformed bitmap is what gets
        // stored under the key.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (request.transformation != null) {
                bitmap = request.transformation.apply(glide.bitmapPool, bitmap, width, height);
            }
            if (!request.skipMemoryCache) {
                glide.memoryCache.put(key, bitmap);
            }
            return new BitmapDrawable(glide.context.getResources(), bitmap);
        }
        // A transformation that cannot apply to a non-bitmap drawable is an error only when
        // required; otherwise the drawable is returned untransformed.
        if (request.transformation != null && request.transformationRequired) {
            throw new IllegalStateException("Can't apply " + request.transformation.getClass().getSimpleName()
                    + " to " + drawable.getClass().getSimpleName());
        }
        return drawable;
    }

    private byte[] fetch() throws IOException {
        if (!(request.model instanceof ImageUrl)) {
            throw new IllegalArgumentException("No loader for model " + request.model.getClass().getName());
        }
        ImageUrl url = (ImageUrl) request.model;
        RequestBuilder builder = new RequestBuilder(0);
        builder.url(url.url);
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Response response = new HttpCall(request.glide.client, new Request(builder), false).execute();
        // The response is closed in finally, whether the status was an error or the body was read.
        try {
            if (!response.successful) {
                throw new IOException("HTTP " + response.code + " for " + url.url);
            }
            return response.body.bytes();
        } finally {
            response.close();
        }
    }

    private Drawable decode(byte[] data, int width, int height) throws IOException {
        Glide glide = request.glide;
        // GIF data is recognised by its first three bytes "GIF"; shorter data never counts as GIF.
        boolean gif = data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        if (gif && !((Boolean) request.options.get(OptionKeys.disableGifDecoding)) && request.resourceClass.isAssignableFrom(Drawable.class)) {
            // If the GIF decoder returns null, decoding falls through to the bitmap path below.
            Resource animation = new GifDecoder().decode(ByteBuffer.wrap(data), width, height, request.options);
            if (animation != null) {
                return (Drawable) animation.get();
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the dimensions, filling outWidth and outHeight without allocating
        // pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            // The largest power of two that keeps the decoded image at least the wanted size.
            int sampleSize = 1;
            // Example: a 1000x800 image wanted at 200x150 passes at 2 (500x400) and 4 (250x200),
            // then stops at 8 (125<200), giving inSampleSize 4. If either wanted size is 0 or
            // less, the factor stays 1.
            while (width > 0 && height > 0
                    && bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            if (bitmap != null) {
                return new BitmapDrawable(glide.context.getResources(), bitmap);
            }
        }
        // Registered decoders are tried in order, each with a fresh buffer so a decoder that moves
        // the position cannot affect the next; the first non-null resource wins.
        for (ResourceDecoder decoder : glide.registry.decoders) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            if (decoder.handles(buffer, request.options)) {
                Resource resource = decoder.decode(buffer, width, height, request.options);
                if (resource != null) {
                    Object value = resource.get();
                    return value instanceof Bitmap ? new BitmapDrawable(glide.context.getResources(), (Bitmap) value) : (Drawable) value;
                }
            }
        }
        // Reached when no decoder produced a resource, including bytes the platform could measure
        // but not decode.
        throw new IOException("Can't decode the image of " + request.model);
    }
}
