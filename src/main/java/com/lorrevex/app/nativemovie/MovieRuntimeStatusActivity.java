/*
 * Shows a brief full-screen status overlay: a transparent, fullscreen, keep-screen-on window with
 * one rounded grey pill of white text near the bottom. The text comes from the status in
 * ProxyRuntimeController.state. onCreate builds the views, then shows the current state's message,
 * or finishes at once when the status has no message resource. stateListener sits in the shared
 * ProxyRuntimeController.listeners only between onStart and onStop. Every key is swallowed, and a
 * released back or escape key goes through the back dispatcher, where onCreate registers its own
 * callback.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ActivityCallback;
import unnamed.Intrinsics;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.CastSource;
import unnamed.GlLog;
import unnamed.LegacyWindowInsets;
import unnamed.MediaUtils;
import unnamed.ObfuscatedRunnableTask;
import unnamed.ProxyRuntimeController;
import unnamed.ResultCallback;
import unnamed.RuntimeState;
import unnamed.RuntimeStatus;
import unnamed.SystemServices;
import unnamed.TypedDelegate;
import unnamed.LocaleHelper;
import unnamed.WindowInsetsImpl;

public final class MovieRuntimeStatusActivity extends AppContext {

    /**
     * Built in onCreate; each later use checks for null and throws an uninitialized-property
     * exception, so callers must run after onCreate.
     */
    public FrameLayout rootView;

    public TextView messageView;

    public ObfuscatedRunnableTask hideRunnable;

    /**
     * Placeholder until onCreate copies ProxyRuntimeController.state into it.
     */
    public RuntimeState state = new RuntimeState(RuntimeStatus.READY, null, 6);

    public long startTime = MovieRuntimeStatusActivity.INITIAL_VALUE;

    /**
     * One fixed instance, so the remove in onStop matches the add in onStart.
     */
    public final ResultCallback stateListener = new ResultCallback(4, this);

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the context before the base class attaches it, so resources the activity resolves,
        // such as the message strings, come from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(context));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        event.getClass();
        // Every key is consumed; only back/escape on release dismisses the overlay.
        if (event.getKeyCode() != 4 && event.getKeyCode() != 111) {
            return true;
        }
        // Action 1 is ACTION_UP, so the press and any repeats are swallowed and back fires once
        // per release.
        if (event.getAction() == 1) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    /**
     * Sets the text only when the status carries a message resource; with none, the previous text
     * stays. Throws if messageView has not been built yet.
     */
    public final void showMessage(RuntimeState state) {
        Integer messageRes = state.status.messageRes;
        if (messageRes != null) {
            int messageRes2 = messageRes.intValue();
            TextView textView = this.messageView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageView");
                throw null;
            }
            textView.setText(messageRes2);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour 0 is fully transparent, so the window draws no background of its own around the
        // pill.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Flag 2 is FLAG_DIM_BEHIND, and 1152 is FLAG_FULLSCREEN (1024) plus FLAG_KEEP_SCREEN_ON
        // (128).
        getWindow().clearFlags(2);
        getWindow().addFlags(1152);
        GlLog.applyEdgeToEdge(getWindow());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        TypedDelegate builder = new TypedDelegate(decorView);
        // Picks the insets implementation for the highest API threshold the device meets (35, 30,
        // 26, 23, else legacy) before the system bars are hidden.
        WindowInsetsImpl insets = Build.VERSION.SDK_INT >= 35 ? new Api35WindowInsets(window, builder) : Build.VERSION.SDK_INT >= 30 ? new Api30WindowInsets(window, builder) : Build.VERSION.SDK_INT >= 26 ? new Api26WindowInsets(window, builder) : Build.VERSION.SDK_INT >= 23 ? new Api23WindowInsets(window, builder) : new LegacyWindowInsets(window, builder);
        insets.hideSystemBars();
        insets.setImmersiveBehavior();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The sizes below go through sizer.dp, which is derived from the screen's pixel width and
        // height.
        CastSource sizer = MediaUtils.calculateLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(0);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so focus stays on the focusable root rather than the
        // text.
        container.setDescendantFocusability(393216);
        this.rootView = container;
        TextView textView = new TextView(this);
        textView.setTextColor(-1);
        textView.setTextSize(0, (float) sizer.dp(32));
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setIncludeFontPadding(false);
        textView.setLetterSpacing(0.0f);
        textView.setGravity(17);
        textView.setMaxLines(2);
        textView.setMaxWidth(sizer.dp(1760));
        textView.setPadding(sizer.dp(Integer.valueOf(48)), sizer.dp(Integer.valueOf(30)), sizer.dp(Integer.valueOf(48)), sizer.dp(Integer.valueOf(30)));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setColor(Color.rgb(72, 72, 75));
        drawable.setCornerRadius((float) sizer.dp(100));
        textView.setBackground(drawable);
        // Full font height from the top to the bottom of its metrics. The line height becomes the
        // larger of this and the scaled 40, so tall glyphs are not cut; a 45-pixel font span
        // beside a scaled 40 of 40 gives 45.
        int messageMinHeight = textView.getPaint().getFontMetricsInt().bottom - textView.getPaint().getFontMetricsInt().top;
        SystemServices.setLineHeight(textView, Math.max(sizer.dp(Integer.valueOf(40)), messageMinHeight));
        this.messageView = textView;
        FrameLayout rootContainer = this.rootView;
        if (rootContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        // -2 is WRAP_CONTENT and gravity 81 is BOTTOM with CENTER_HORIZONTAL, so the pill hugs its
        // text, centred, above a scaled 80 margin.
        FrameLayout.LayoutParams messageParams = new FrameLayout.LayoutParams(-2, -2, 81);
        messageParams.bottomMargin = sizer.dp(80);
        rootContainer.addView(textView, messageParams);
        FrameLayout frameLayout = this.rootView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        setContentView(frameLayout);
        FrameLayout frameLayout2 = this.rootView;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        frameLayout2.requestFocus();
        getOnBackPressedDispatcher().addCallback(this, new ActivityCallback(this, 4));
        RuntimeState lastState = ProxyRuntimeController.state;
        this.state = lastState;
        int messageRes = lastState.status.messageRes != null ? 1 : 0;
        if (messageRes != 0) {
            showMessage(lastState);
            return;
        }
        // Nothing to show: close without an animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        View view;
        // Removes any pending post of hideRunnable from rootView before destruction, then clears
        // the field.
        ObfuscatedRunnableTask runnableTask = this.hideRunnable;
        if (runnableTask != null) {
            view = this.rootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
            view.removeCallbacks(runnableTask);
        }
        this.hideRunnable = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ProxyRuntimeController.listeners.add(this.stateListener);
    }

    @Override
    public final void onStop() {
        ProxyRuntimeController.listeners.remove(this.stateListener);
        super.onStop();
    }
}
