/*
 * Shows one movie directory as a vertically scrolling list: a detail header followed by a grid of
 * poster cards, with a progress spinner, an empty-state message and a retry button stacked in one
 * full-screen frame. onCreate validates the origin and directory id from the intent, builds every
 * view and its helpers, then calls loadMovies, which shows the spinner and hands a numbered
 * request to a single background executor. The header and grid share one RecyclerView through a
 * ConcatAdapter, so a card's adapter position is always its grid index plus one. focusCardAt and
 * restoreFocusAt move focus by scrolling first and then posting work to the list. onDestroy bumps
 * both request counters, closes the network helpers and stops the executor.
 */
package com.lorrevex.app.nativemovie;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Intrinsics;
import unnamed.AppContext;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.CardStyle;
import unnamed.CastSource;
import unnamed.CollectionUtils2;
import unnamed.HomeBackCallback;
import unnamed.DirectoryTask;
import unnamed.DispatchingCallback;
import unnamed.DrawableUtils;
import unnamed.EmptyList2;
import unnamed.FocusAwareRecyclerView;
import unnamed.FocusListener2;
import unnamed.GlLog;
import unnamed.GridSpanLayoutManager;
import unnamed.LegacyWindowInsets;
import unnamed.MediaInfo;
import unnamed.MediaUtils;
import unnamed.MovieActivityCallback;
import unnamed.MovieDetailClient;
import unnamed.NativeMovieAction;
import unnamed.NativeMovieCardAdapter;
import unnamed.NativeMovieDetailAdapter;
import unnamed.NativeMovieItemDecoration;
import unnamed.NativeMovieRepository;
import unnamed.NativeMovieSpanSizeLookup;
import unnamed.WindowInsetsImpl;
import unnamed.StreamSession;
import unnamed.RecyclerAdapter;
import unnamed.ResultCallback;
import unnamed.SpanCache;
import unnamed.TypedDelegate;
import unnamed.ClickListenerA;
import unnamed.ViewHolderBase;
import unnamed.StringUtils;
import unnamed.ConcatAdapter;

public final class NativeMovieDirectoryActivity extends AppContext {
    /**
     * Always 0; assigned in the static initializer below.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Screen-derived layout values (paddings, span count, card height, dp scaling), computed once
     * in onCreate from the display size and read by almost every view setup step.
     */
    public CastSource metrics;
    public MovieDetailClient directoryLoader;
    public String origin;
    public NativeMovieDetailAdapter headerAdapter;
    public NativeMovieCardAdapter gridAdapter;
    public NativeMovieRepository movieLoader;
    public FocusAwareRecyclerView recyclerView;
    public GridSpanLayoutManager layoutManager;
    public ProgressBar progress;
    public TextView emptyView;
    public Button retryButton;
    public boolean loading;
    /**
     * Index of the focused card within the grid adapter, without the header offset. It is saved in
     * onSaveInstanceState, read back in onCreate and clamped in focusCardAt.
     */
    public int focusedIndex;
    /**
     * A single thread runs submitted tasks one at a time in submission order. shutdownNow in
     * onDestroy interrupts the running task and drops queued ones.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Each loadMovies call takes a fresh id from here. onDestroy increments it too, so any id
     * handed out earlier no longer equals the current value.
     */
    public final AtomicInteger loadRequestCounter = new AtomicInteger();
    /**
     * Incremented only in onDestroy among the methods shown.
     */
    public final AtomicInteger cancelCounter = new AtomicInteger();
    public long directoryId;
    public StreamSession directoryStore;
    public MediaInfo currentMedia;
    /**
     * Starts as the shared empty list rather than null.
     */
    public List items = EmptyList2.INSTANCE;
    public boolean destroyed;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Focuses the grid card at index, clamped into range; an empty grid makes this a no-op. If the
     * card's view is already laid out, it simply takes focus. Otherwise the list scrolls the card
     * to the vertical centre and focuses it on a later pass.
     */
    public final void focusCardAt(int index) {
        NativeMovieCardAdapter nativeMovieCardAdapter = this.gridAdapter;
        if (nativeMovieCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        if (nativeMovieCardAdapter.items.size() != 0) {
            NativeMovieCardAdapter nativeMovieCardAdapter2 = this.gridAdapter;
            if (nativeMovieCardAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                throw null;
            }
            int lastIndex = nativeMovieCardAdapter2.items.size() - 1;
            // The header occupies the first adapter position, so cards start at 1.
            int position = (this.focusedIndex = MediaUtils.coerceIn(index, 0, lastIndex)) + 1;
            RecyclerView view = this.recyclerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            ViewHolderBase holder = view.H(position);
            // A holder only comes back for a position that is currently attached; a null holder,
            // or a view that refuses focus, falls through to the scroll path.
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null && itemView.requestFocus()) {
                    return;
                }
            }
            LinearLayoutManager manager = this.layoutManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            View view1 = this.recyclerView;
            if (view1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // Centres the card: offset = half the list height minus half a card. For a 1080 px
            // list and 400 px cards that is 540 − 200 = 340. Cards taller than the list give a
            // negative value, which is clamped to 0 so the card's top stays on screen.
            int halfHeight = view1.getHeight() / 2;
            CastSource castSource = this.metrics;
            if (castSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int offset = halfHeight - castSource.posterCardHeight / 2;
            manager.scrollToPositionWithOffset(position, offset >= 0 ? offset : 0);
            View view2 = this.recyclerView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // Posted rather than run now, because scrollToPositionWithOffset takes effect on the
            // next layout pass. Only then can a view holder exist for position.
            view2.post(new DirectoryTask(this, position, 2));
        }
    }

    /**
     * Starts a directory load unless one is already marked in progress. The list, retry button and
     * empty text are hidden (GONE) and the spinner shown before the task is queued, so the user
     * never sees stale content during the request.
     */
    public final void loadMovies() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        FocusAwareRecyclerView focusAwareRecyclerView = this.recyclerView;
        if (focusAwareRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        focusAwareRecyclerView.setVisibility(8);
        ProgressBar progressBar = this.progress;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressBar.setVisibility(0);
        Button button = this.retryButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }
        button.setVisibility(8);
        TextView textView = this.emptyView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        textView.setVisibility(8);
        // The id is taken on the UI thread before submission; it is handed to the task so the task
        // can be matched against later loads or destruction through the counter.
        int requestId = this.loadRequestCounter.incrementAndGet();
        this.executor.execute(new DirectoryTask(this, requestId, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra becomes an empty string, and surrounding whitespace is trimmed so a
        // blank origin fails the check below.
        String stringExtra = getIntent().getStringExtra("nativeMovieDirectoryOrigin");
        this.origin = StringUtils.trim(stringExtra == null ? "" : stringExtra).toString();
        this.directoryId = getIntent().getLongExtra("nativeMovieDirectoryId", 0L);
        String str = this.origin;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        // Both a non-blank origin and a positive directory id are required. Otherwise the activity
        // finishes without building any view or helper, which leaves those fields null for
        // onDestroy.
        if (!StringUtils.isBlank(str) && this.directoryId > 0L) {
            // Restores the focused card after recreation; a fresh launch starts at card 0.
            this.focusedIndex = bundle != null ? bundle.getInt("nativeMovieDirectoryFocusedIndex", 0) : 0;
            this.metrics = MediaUtils.calculateLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. The status bar is made fully
            // transparent and the navigation bar opaque black.
            getWindow().addFlags(1024);
            getWindow().setStatusBarColor(0);
            getWindow().setNavigationBarColor(-16777216);
            GlLog.applyEdgeToEdge(getWindow());
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            TypedDelegate typedDelegate = new TypedDelegate(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            WindowInsetsImpl windowInsets;
            // Picks the insets helper by platform level, checking the highest threshold first so
            // each device gets the newest matching implementation; anything below 23 uses the
            // legacy one.
            if (sdkInt >= 35) {
                windowInsets = new Api35WindowInsets(window, typedDelegate);
            } else if (sdkInt >= 30) {
                windowInsets = new Api30WindowInsets(window, typedDelegate);
            } else if (sdkInt >= 26) {
                windowInsets = new Api26WindowInsets(window, typedDelegate);
            } else if (sdkInt >= 23) {
                windowInsets = new Api23WindowInsets(window, typedDelegate);
            } else {
                windowInsets = new LegacyWindowInsets(window, typedDelegate);
            }
            windowInsets.hideSystemBars();
            windowInsets.setImmersiveBehavior();
            final FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundColor(CollectionUtils2.getColor(this, R.color.native_movie_background));
            setContentView(frameLayout);
            CastSource castSource = this.metrics;
            if (castSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // The header's three callbacks are bound by name to this activity's playDirectory,
            // toggleFavorite and focusFirstCard.
            this.headerAdapter = new NativeMovieDetailAdapter(castSource, new NativeMovieAction(0, this, NativeMovieDirectoryActivity.class, "playDirectory", "playDirectory()V", 0, 0, 2), new NativeMovieAction(0, this, NativeMovieDirectoryActivity.class, "toggleFavorite", "toggleFavorite()V", 0, 0, 3), new NativeMovieAction(0, this, NativeMovieDirectoryActivity.class, "focusFirstCard", "focusFirstCard()V", 0, 0, 4));
            Object idsWithSpecialSpan = NativeMovieCardAdapter.IDS_WITH_SPECIAL_SPAN;
            CastSource castSource2 = this.metrics;
            if (castSource2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // Card focus, direction-key and click events are routed to handleCardFocused,
            // handleCardDirection and openChild on this activity.
            this.gridAdapter = new NativeMovieCardAdapter(castSource2, CardStyle.POSTER, new DispatchingCallback(1, this, NativeMovieDirectoryActivity.class, "handleCardFocused", "handleCardFocused(I)V", 0, 0, 6), new MovieActivityCallback(2, this, NativeMovieDirectoryActivity.class, "handleCardDirection", "handleCardDirection(II)V", 0, 0, 2), new DispatchingCallback(1, this, NativeMovieDirectoryActivity.class, "openChild", "openChild(Lcom/lorrevex/app/nativemovie/NativeMovieItem;)V", 0, 0, 7), false, 224);
            CastSource castSource3 = this.metrics;
            if (castSource3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // The grid's column count comes from metrics.spanCount. The span lookup installed next
            // decides how many columns each adapter position takes.
            GridSpanLayoutManager gridSpanLayoutManager = new GridSpanLayoutManager(this, castSource3.spanCount, 0);
            gridSpanLayoutManager.K = new NativeMovieSpanSizeLookup(this, 0);
            this.layoutManager = gridSpanLayoutManager;
            FocusAwareRecyclerView focusAwareRecyclerView = new FocusAwareRecyclerView(this, 0);
            // Hidden until loading finishes; loadMovies keeps it hidden while a request runs.
            focusAwareRecyclerView.setVisibility(8);
            GridSpanLayoutManager gridSpanLayoutManager2 = this.layoutManager;
            if (gridSpanLayoutManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            focusAwareRecyclerView.setLayoutManager(gridSpanLayoutManager2);
            RecyclerAdapter[] adapters = new RecyclerAdapter[2];
            NativeMovieDetailAdapter nativeMovieDetailAdapter = this.headerAdapter;
            if (nativeMovieDetailAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                throw null;
            }
            adapters[0] = nativeMovieDetailAdapter;
            NativeMovieCardAdapter nativeMovieCardAdapter = this.gridAdapter;
            if (nativeMovieCardAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                throw null;
            }
            adapters[1] = nativeMovieCardAdapter;
            // Order matters: the header adapter comes first, which is why focusCardAt and
            // restoreFocusAt add one to a grid index.
            focusAwareRecyclerView.setAdapter(new ConcatAdapter(SpanCache.INSTANCE, adapters));
            // 2 is View.OVER_SCROLL_NEVER. Children and padding are not clipped, so focused cards
            // drawn larger than their bounds stay visible.
            focusAwareRecyclerView.setOverScrollMode(2);
            focusAwareRecyclerView.setVerticalScrollBarEnabled(false);
            focusAwareRecyclerView.setClipChildren(false);
            focusAwareRecyclerView.setClipToPadding(false);
            CastSource castSource4 = this.metrics;
            if (castSource4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int i = castSource4.sidePadding;
            // Side padding comes from metrics; the extra bottom padding lets the last row scroll
            // clear of the screen edge.
            focusAwareRecyclerView.setPadding(i, 0, i, castSource4.dp(84));
            // No item animator, so data changes apply at once without running animations over the
            // grid.
            focusAwareRecyclerView.setItemAnimator(null);
            CastSource castSource5 = this.metrics;
            if (castSource5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            focusAwareRecyclerView.addItemDecoration(new NativeMovieItemDecoration(0, castSource5));
            this.recyclerView = focusAwareRecyclerView;
            frameLayout.addView(focusAwareRecyclerView, new FrameLayout.LayoutParams(-1, -1));
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            // Tinted white (-1) and centred (gravity 17) at a fixed 52 dp square.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
            this.progress = progressBar;
            CastSource castSource6 = this.metrics;
            if (castSource6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int scale = castSource6.dp(52);
            CastSource castSource7 = this.metrics;
            if (castSource7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            frameLayout.addView(progressBar, new FrameLayout.LayoutParams(scale, castSource7.dp(52), 17));
            TextView textView = new TextView(this);
            textView.setText(getString(R.string.native_movie_empty));
            textView.setTextColor(CollectionUtils2.getColor(this, R.color.native_movie_text_secondary));
            CastSource castSource8 = this.metrics;
            if (castSource8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // Text size is passed in raw pixels (unit 0) from the dp-scaled metrics, so it follows
            // the screen scaling rather than the system font scale.
            textView.setTextSize(0, castSource8.dp((Integer) 28));
            textView.setIncludeFontPadding(true);
            textView.setGravity(17);
            textView.setVisibility(8);
            this.emptyView = textView;
            frameLayout.addView(textView, new FrameLayout.LayoutParams(-2, -2, 17));
            Button button = new Button(this);
            button.setText(getString(R.string.native_movie_retry));
            button.setAllCaps(false);
            button.setVisibility(8);
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);
            button.setIncludeFontPadding(true);
            button.setGravity(17);
            button.setMinWidth(0);
            button.setMinHeight(0);
            CastSource castSource9 = this.metrics;
            if (castSource9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int scale2 = castSource9.dp((Integer) 24);
            CastSource castSource10 = this.metrics;
            if (castSource10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            button.setPadding(scale2, 0, castSource10.dp((Integer) 24), 0);
            button.setTextColor(-1);
            CastSource castSource11 = this.metrics;
            if (castSource11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            button.setTextSize(0, castSource11.dp((Integer) 25));
            // Starts with the unfocused background; the focus listener is given the button and
            // this activity.
            button.setBackground(createButtonBackground(false));
            button.setOnFocusChangeListener(new FocusListener2(button, 3, this));
            button.setOnClickListener(new ClickListenerA(3, this));
            this.retryButton = button;
            CastSource castSource12 = this.metrics;
            if (castSource12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int scale3 = castSource12.dp((Integer) 260);
            CastSource castSource13 = this.metrics;
            if (castSource13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scale3, castSource13.dp((Integer) 72), 17);
            CastSource castSource14 = this.metrics;
            if (castSource14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // The 120 dp top margin pushes the centred button below the centred empty-state text
            // so they do not overlap.
            layoutParams.topMargin = castSource14.dp((Integer) 120);
            frameLayout.addView(button, layoutParams);
            String str2 = this.origin;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("origin");
                throw null;
            }
            // All three network helpers are built from the same validated origin.
            this.movieLoader = new NativeMovieRepository(str2);
            String str3 = this.origin;
            if (str3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("origin");
                throw null;
            }
            this.directoryLoader = new MovieDetailClient(str3);
            String str4 = this.origin;
            if (str4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("origin");
                throw null;
            }
            this.directoryStore = new StreamSession(str4, new ResultCallback(5, this));
            getOnBackPressedDispatcher().addCallback(this, new HomeBackCallback(this, 6));
            // Must stay last: loadMovies touches the list, spinner, retry button and empty text,
            // and would throw if any were still unassigned.
            loadMovies();
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Both counters are bumped before anything is closed, so a task still running sees its id
        // no longer matches.
        this.loadRequestCounter.incrementAndGet();
        this.cancelCounter.incrementAndGet();
        StreamSession playerSession = this.directoryStore;
        // Each helper is null-checked because onCreate may have finished early, before assigning
        // any of them.
        if (playerSession != null) {
            playerSession.close();
        }
        MovieDetailClient movieDetailClient = this.directoryLoader;
        if (movieDetailClient != null) {
            movieDetailClient.close();
        }
        NativeMovieRepository nativeMovieRepository = this.movieLoader;
        if (nativeMovieRepository != null) {
            nativeMovieRepository.close();
        }
        this.executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Uses the same key onCreate reads back.
        bundle.putInt("nativeMovieDirectoryFocusedIndex", this.focusedIndex);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Builds the retry button's 12 dp rounded background: the primary colour when z is true,
     * otherwise white at alpha 45 of 255 (about 18 %).
     */
    public final GradientDrawable createButtonBackground(boolean z) {
        int color = z ? CollectionUtils2.getColor(this, R.color.native_movie_primary) : Color.argb(45, 255, 255, 255);
        CastSource castSource = this.metrics;
        if (castSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        return DrawableUtils.roundedRect(castSource.dp((Integer) 12), color);
    }

    /**
     * Resets the list to the top and then restores focus to index on a posted task. With no cards
     * it only clears focusScrollSuppressed and returns.
     */
    public final void restoreFocusAt(int index) {
        NativeMovieCardAdapter nativeMovieCardAdapter = this.gridAdapter;
        if (nativeMovieCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        int size = nativeMovieCardAdapter.items.size();
        FocusAwareRecyclerView focusAwareRecyclerView = this.recyclerView;
        if (size == 0) {
            if (focusAwareRecyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            focusAwareRecyclerView.focusScrollSuppressed = false;
            return;
        }
        if (focusAwareRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Stops any fling first so it cannot move the list after the jump to position 0.
        focusAwareRecyclerView.stopScroll();
        FocusAwareRecyclerView focusAwareRecyclerView2 = this.recyclerView;
        if (focusAwareRecyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Left set here; this method itself clears it only on the empty-grid path.
        focusAwareRecyclerView2.focusScrollSuppressed = true;
        LinearLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        manager.scrollToPositionWithOffset(0, 0);
        View view = this.recyclerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Posted so the work runs after the scroll to the top has been laid out.
        view.post(new DirectoryTask(this, index, 0));
    }
}
