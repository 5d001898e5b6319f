// Stand-in for the Glide image loader's RequestManagerRetriever
// (com.bumptech.glide.manager.RequestManagerRetriever), under the member names the app calls:
// get(context), b(activity) and c(context).
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

import unnamed.RequestManager;

/**
 * Gives the RequestManager that starts and clears image loads. All callers share the one manager
 * of the application, so a load is not tied to the activity it was started from: it ends when
 * its target is cleared or loaded again.
 */
public final class RequestManagerRetriever {
    public final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return glide.requestManager;
    }

    public RequestManager b(Activity activity) {
        return get(activity);
    }

    public RequestManager c(Context context) {
        return get(context);
    }
}
