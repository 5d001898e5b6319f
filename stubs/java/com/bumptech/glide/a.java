// Stand-in for the Glide image loader's entry class under its shrunk name (com.bumptech.glide.a),
// which the app's views call: b(context) is getRetriever, e(context) is with. Both hand on to the
// Glide stand-in.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import unnamed.RequestManager;

/**
 * The shrunk-name static entry points of the image loader.
 */
public final class a {

    private a() {
    }

    public static RequestManagerRetriever b(Context context) {
        return Glide.getRetriever(context);
    }

    public static RequestManager e(Context context) {
        return Glide.with(context);
    }
}
