/*
 * Vertical list layout manager that stops focus changes from moving the list.
 */
package com.lorrevex.app.nativevideo;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class NativeVideoTvCenteredLinearLayoutManager extends LinearLayoutManager {
    public NativeVideoTvCenteredLinearLayoutManager(Context context) {
        super(context);
    }

    // Skips the default scroll that brings a focused child on screen.
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false reports that no scroll was done, so a child that gains focus leaves the
        // list's position unchanged.
        return false;
    }
}
