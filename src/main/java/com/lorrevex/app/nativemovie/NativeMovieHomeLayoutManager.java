/*
 * LinearLayoutManager whose only change is overriding q0 so it returns true for every parent,
 * state, child and focused view.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.RecyclerState;

public final class NativeMovieHomeLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean q0(RecyclerView parent, RecyclerState state, View child, View focused) {
        return true;
    }

    public NativeMovieHomeLayoutManager(Context context) {
        super(context);
    }
}
