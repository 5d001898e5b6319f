/*
 * Builds a full-screen dimmed overlay with a panel along the start edge, holding a title and a
 * vertical RecyclerView of subtitle options drawn by TrackAdapter. The constructor stores the
 * options, the selected id and two listeners in final fields. It then finds the row that matches
 * selectedId and posts an OverlayAction with that index. focusItem clamps a requested index into
 * the list and tries to give focus to the row's item view. If that fails, it queues another
 * OverlayAction on the list so the attempt runs later.
 */
package com.lorrevex.app.nativemovie;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import java.util.List;
import java.util.Objects;

import unnamed.CastSource;
import unnamed.CollectionUtils2;
import unnamed.DismissHandler;
import unnamed.NoopClickListener;
import unnamed.OverlayAction;
import unnamed.SpacingItemDecoration;
import unnamed.SubtitleOption;
import unnamed.TaskRunner;
import unnamed.TrackAdapter;
import unnamed.ClickListenerA;
import unnamed.MediaUtils;

public final class NativeMovieTrackSelectionOverlay extends FrameLayout {
    public final CastSource scaler;
    public final List<SubtitleOption> tracks;
    public final String selectedId;
    public final TaskRunner selectionListener;
    public final DismissHandler dismissListener;
    public final RecyclerView trackList;

    public NativeMovieTrackSelectionOverlay(
            NativeMovieDetailActivity activity,
            CastSource scaler,
            String title,
            List<SubtitleOption> tracks,
            String selectedId,
            TaskRunner selectionListener,
            DismissHandler dismissListener
    ) {
        super(activity);
        // requireNonNull throws NullPointerException during construction when scaler, tracks or
        // selectedId is null; the two listeners are stored without any check.
        this.scaler = Objects.requireNonNull(scaler);
        this.tracks = Objects.requireNonNull(tracks);
        this.selectedId = Objects.requireNonNull(selectedId);
        this.selectionListener = selectionListener;
        this.dismissListener = dismissListener;

        setFocusable(true);
        setClickable(true);
        // FOCUS_AFTER_DESCENDANTS lets the overlay itself take focus only when none of its
        // descendant rows accepts it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Alpha 77 of 255 dims whatever lies behind the panel to roughly 30 percent black.
        setBackgroundColor(Color.argb(77, 0, 0, 0));
        setOnClickListener(new ClickListenerA(11, this));

        final var panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(CollectionUtils2.getColor(activity, R.color.native_movie_settings_panel));
        // A clickable panel consumes taps inside it, so only taps on the backdrop reach the
        // overlay's own listener.
        panel.setClickable(true);
        panel.setOnClickListener(new NoopClickListener(2));

        final var panelParams = new LayoutParams(
                this.scaler.dp(840),
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START
        );
        addView(panel, panelParams);

        final var titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.dp(36));
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setIncludeFontPadding(true);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this.scaler.dp(144)
        ));

        final var adapter = new TrackAdapter(this);
        this.trackList = new RecyclerView(activity);
        this.trackList.setLayoutManager(new LinearLayoutManager(activity));
        this.trackList.setAdapter(adapter);
        this.trackList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.trackList.setVerticalScrollBarEnabled(false);
        // With clipToPadding off, rows scroll through the 32-unit bottom padding instead of being
        // cut off at its edge.
        this.trackList.setClipToPadding(false);
        this.trackList.setPadding(
                this.scaler.dp(40), 0,
                this.scaler.dp(40), this.scaler.dp(32)
        );
        this.trackList.addItemDecoration(new SpacingItemDecoration(this.scaler.dp(20), LinearLayout.VERTICAL));
        // Height 0 with weight 1 gives the list all the panel height left below the 144-unit
        // title.
        panel.addView(this.trackList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1
        ));

        // The first option whose id equals selectedId wins: for ids [a, b, c] and selectedId b the
        // result is 1, and an unmatched id or an empty list falls back to 0.
        var selectedIndex = -1;
        for (var index = 0; index < this.tracks.size(); index++) {
            if (this.tracks.get(index).id.equals(this.selectedId)) {
                selectedIndex = index;
                break;
            }
        }
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        // The work is posted rather than run inline, so it happens on a later pass of the message
        // loop, after construction has finished.
        post(new OverlayAction(this, selectedIndex, 0));
    }

    /**
     * Returns false only for an empty list; otherwise it returns true, even when focus is only
     * queued for a later attempt.
     */
    public final boolean focusItem(int index) {
        if (this.tracks.isEmpty()) {
            return false;
        }
        // Keeps the index in range: with 3 options, 7 becomes 2 and -1 becomes 0.
        final var targetIndex = MediaUtils.coerceIn(index, 0, this.tracks.size() - 1);
        final var holder = this.trackList.H(targetIndex);
        final var targetView = holder == null ? null : holder.itemView;
        if (targetView != null && targetView.requestFocus()) {
            return true;
        }

        this.trackList.q0();
        this.trackList.i0(targetIndex);
        // No row view took focus, so the clamped index goes to OverlayAction mode 1 on the list's
        // queue for another attempt.
        this.trackList.post(new OverlayAction(this, targetIndex, 1));
        return true;
    }
}
