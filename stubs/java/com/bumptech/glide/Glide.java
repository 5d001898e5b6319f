// Stand-in for the Glide image loader's entry class (com.bumptech.glide.Glide). The code calls
// getRetriever and with on it and hands it to the app's module; the loading itself is done by the
// project's loader classes (unnamed.RequestManager, RequestBuilderBase, LoadRequest), which read
// the shared parts kept here. Glide finds the app's module through the class its annotation
// processor generates; this stand-in names the app's one module directly.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapCache;
import unnamed.ComponentRegistry;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.RenderConfig;
import unnamed.RequestManager;

/**
 * The one image loader of the process, built on first use: the app module's options are applied
 * to a RenderConfig, then the module registers its decoders. Loads run on four background
 * threads; decoded bitmaps are kept in a memory cache of an eighth of the heap.
 */
public final class Glide {
    private static final String APP_MODULE = "com.lorrevex.app.glide.MovieGlideModule";
    private static volatile Glide instance;

    public final Context context;
    public final RenderConfig config;
    public final ComponentRegistry registry = new ComponentRegistry();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getAllocationByteCount();
        }
    };
    public final BitmapCache bitmapPool = new BitmapCache();
    public final HttpClient client = new HttpClient(new HttpClientBuilder());
    public final RequestManager requestManager;
    public final RequestManagerRetriever retriever;

    private Glide(Context context, RenderConfig config) {
        this.context = context;
        this.config = config;
        this.requestManager = new RequestManager(this, null, null, context);
        this.retriever = new RequestManagerRetriever(this);
    }

    public static Glide get(Context context) {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = build(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static Glide build(Context context) {
        AppGlideModule module;
        try {
            module = (AppGlideModule) Class.forName(APP_MODULE).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            module = new AppGlideModule() {
            };
        }
        RenderConfig config = new RenderConfig();
        module.applyOptions(context, config);
        Glide glide = new Glide(context, config);
        module.registerComponents(context, glide, glide.registry);
        return glide;
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return get(context).retriever;
    }

    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }
}
