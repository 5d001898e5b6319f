/*
 * RecyclerView that, after the normal child-focus handling, posts a DispatchRunnable2 with the
 * focused view, its direct child and this list, so that work runs after the current focus change
 * completes; a null focused view posts nothing.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DispatchRunnable2;

public final class NativeMovieHomeRecyclerView extends RecyclerView {
    public static final int STABLE = 0;

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focused == null) {
            return;
        }
        post(new DispatchRunnable2(focused, child, this, 9));
    }

    public NativeMovieHomeRecyclerView(Context context) {
        super(context);
    }
}
