/*
 * Configures Glide: registerComponents adds a decoder backed by its own BitmapPool, and
 * applyOptions places a size-limited Registry on the render config.
 */
package com.lorrevex.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;

import unnamed.BitmapPool;
import unnamed.ComponentRegistry;
import unnamed.MovieDecoder;
import unnamed.RenderConfig;
import unnamed.Registry;

/**
 * Glide module that registers a {@link MovieDecoder} and sets a 100 MB {@link Registry}.
 */
public final class MovieGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, ComponentRegistry registry) {
        BitmapPool movieCache = new BitmapPool(15, false);
        MovieDecoder decoder = new MovieDecoder(movieCache);
        registry.register(decoder);
    }

    @Override
    public final void applyOptions(Context context, RenderConfig config) {
        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes; the L suffix makes the result a
        // long.
        long diskLimit = 100 * 1024 * 1024L;
        Registry listener = new Registry(diskLimit, context);
        config.listener = listener;
    }
}
