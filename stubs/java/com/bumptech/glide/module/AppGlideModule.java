// Stand-in for the app-module base class of the Glide image loader
// (com.bumptech.glide.module.AppGlideModule): the app's module overrides its two hooks, which
// Glide calls once while it is built.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;

import unnamed.ComponentRegistry;
import unnamed.RenderConfig;

/**
 * Base of the app's loader module: applyOptions changes the loader's settings before it is built,
 * registerComponents adds decoders to it afterwards. Both do nothing unless overridden.
 */
public abstract class AppGlideModule {

    public void applyOptions(Context context, RenderConfig config) {
    }

    public void registerComponents(Context context, Glide glide, ComponentRegistry registry) {
    }
}
