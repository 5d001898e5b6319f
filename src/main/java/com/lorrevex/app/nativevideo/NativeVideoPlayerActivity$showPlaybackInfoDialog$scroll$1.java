/*
 * Builds the scrolling container for the playback info dialog, whose measuring keeps the dialog
 * from growing past a height limit based on the screen.
 */
package com.lorrevex.app.nativevideo;

import android.widget.ScrollView;

import java.util.List;

public final class NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 extends ScrollView {
    public final NativeVideoPlayerActivity $activity;

    public NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1(NativeVideoPlayerActivity $receiver) {
        super($receiver);
        this.$activity = $receiver;
    }

    // Caps the height at the screen height minus 160dp (at least 80dp) and at the parent's limit.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        List list = NativeVideoPlayerActivity.PLAYBACK_SPEEDS;
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.$activity;
        int maxPx = screenHeight - nativeVideoPlayerActivity.dp(160);
        int minHeightPx = nativeVideoPlayerActivity.dp(80);
        if (maxPx < minHeightPx) {
            maxPx = minHeightPx;
        }
        // Mode 0 is UNSPECIFIED, which carries no usable size; any other mode gives a parent
        // limit, and the smaller of the two limits is used.
        if (MeasureSpec.getMode(heightMeasureSpec) != 0) {
            maxPx = Math.min(maxPx, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Integer.MIN_VALUE is the AT_MOST mode, so content shorter than the cap keeps its own
        // height and only taller content has to scroll.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxPx, Integer.MIN_VALUE));
    }
}
