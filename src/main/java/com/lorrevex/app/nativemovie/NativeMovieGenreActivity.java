/*
 * Shows one movie genre as a paged poster grid under a title header, built entirely in code, with
 * focus-driven navigation. onCreate reads and checks the origin, genre value and title extras,
 * sizes everything from a CastSource computed from the screen, then builds the window, grid,
 * progress spinner, empty text and retry button before asking for the first page. loadPage hands
 * each page request to a single background thread as a LoadPageTask, tagged with an id from
 * requestCounter, while the loading, page and hasMore fields gate new requests. focusCard and
 * resetScrollAndFocus move focus and scroll within the grid, and focusedIndex is saved across
 * recreation.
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Intrinsics;
import unnamed.ConcatAdapter;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.MovieActivityCallback;
import unnamed.CardStyle;
import unnamed.CastSource;
import unnamed.CollectionUtils2;
import unnamed.DrawableUtils;
import unnamed.EmptyList2;
import unnamed.FocusAwareRecyclerView;
import unnamed.GlLog;
import unnamed.GridSpanLayoutManager;
import unnamed.LegacyWindowInsets;
import unnamed.LoadPageTask;
import unnamed.MediaUtils;
import unnamed.NativeMovieCardAdapter;
import unnamed.HomeBackCallback;
import unnamed.ClickListenerA;
import unnamed.FocusListener2;
import unnamed.NativeMovieItemDecoration;
import unnamed.NativeMovieRepository;
import unnamed.NativeMovieScrollRecoveryListener;
import unnamed.NativeMovieSidePanelAdapter;
import unnamed.NativeMovieSpanSizeLookup;
import unnamed.RecyclerAdapter;
import unnamed.RequestFocusRunnable;
import unnamed.ScrollRunnable;
import unnamed.SpanCache;
import unnamed.StringUtils;
import unnamed.WindowInsetsImpl;
import unnamed.TypedDelegate;
import unnamed.DispatchingCallback;
import unnamed.ViewHolderBase;

/**
 * Most view and model fields stay null until onCreate has passed its extras check, which is why
 * every read goes through an uninitialized-property check.
 */
public final class NativeMovieGenreActivity extends AppContext {
    /**
     * Grid indices count cards only; adapter positions are one higher because of the header.
     */
    public static final int START_INDEX = 0;
    /**
     * Screen-derived sizes (card height, row spacing, span count, side padding, dp conversion)
     * used across layout, focus and drawables.
     */
    public CastSource metrics;
    public String origin;
    public String genreValue;
    public String genreTitle;
    public NativeMovieRepository repository;
    public FocusAwareRecyclerView recyclerView;
    public GridSpanLayoutManager layoutManager;
    public NativeMovieCardAdapter gridAdapter;
    public ProgressBar progress;
    public Button retryButton;
    public TextView emptyView;
    /**
     * Set just before a page task is queued; while true, loadPage refuses to start another
     * request.
     */
    public boolean loading;
    /**
     * Page number sent with the next non-reset request; a reset always asks for page 0.
     */
    public int page;
    /**
     * Last card index chosen by focusCard, written to and read back from the saved-instance
     * bundle.
     */
    public int focusedIndex;
    /**
     * One worker thread, so queued page tasks run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Each request takes the next value, and onDestroy bumps it too, so any id already handed out
     * no longer equals the latest value.
     */
    public final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Starts true so the first non-reset call is allowed; a reset sets it back to true.
     */
    public boolean hasMore = true;

    /**
     * Moves focus to the card at index, clamped to the loaded range, and does nothing while the
     * grid holds no cards. For example, with 10 cards a request for index 15 becomes target 9 and
     * adapter position 10. If the view holder for that position can take focus now, the method
     * stops there. Otherwise it positions the row through the layout manager and posts a
     * RequestFocusRunnable carrying position, direction and target so that focus is tried again
     * after layout.
     */
    public final void focusCard(int index, int direction) {
        NativeMovieCardAdapter adapter = this.gridAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        if (adapter.items.size() != 0) {
            NativeMovieCardAdapter adapter2 = this.gridAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                throw null;
            }
            int lastIndex = adapter2.items.size() - 1;
            int offset = 0;
            int target = MediaUtils.coerceIn(index, 0, lastIndex);
            // Recorded before any focus attempt, so the saved index follows the request even if
            // the view cannot take focus yet.
            this.focusedIndex = target;
            // The title header takes adapter position 0, so cards start at 1.
            int position = target + 1;
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            ViewHolderBase holder = recyclerView.H(position);
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null && itemView.requestFocus()) {
                    return;
                }
            }
            CastSource castSource = this.metrics;
            if (castSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            // One grid row's pitch: a poster card plus the gap below it.
            int rowHeight = castSource.posterCardHeight + castSource.rowSpacing;
            View recyclerView2 = this.recyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // Center the target row vertically when the view holder is not laid out yet.
            int centeredOffset = recyclerView2.getHeight() / 2 - rowHeight / 2;
            // A negative result means the list is shorter than one row, for example a height of 0
            // before the first layout; the offset then stays 0. With height 1000 and a row pitch
            // of 300, the offset is 500 - 150 = 350.
            if (centeredOffset >= 0) {
                offset = centeredOffset;
            }
            LinearLayoutManager manager = this.layoutManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            manager.q1(position, offset);
            View recyclerView3 = this.recyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            recyclerView3.post(new RequestFocusRunnable(this, position, direction, target));
        }
    }

    /**
     * Starts loading a page unless one is already in flight; a non-reset call also needs hasMore.
     * A reset empties the grid, hides the empty text and retry button and shows the spinner before
     * the request goes out, so stale cards and messages are never shown beside the spinner.
     */
    public final void loadPage(boolean reset) {
        if (!this.loading && (reset || this.hasMore)) {
            if (reset) {
                this.page = 0;
                this.hasMore = true;
                NativeMovieCardAdapter adapter = this.gridAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                    throw null;
                }
                // Clears the cards so the next page starts from an empty grid rather than adding
                // to the old one.
                adapter.replaceItems(EmptyList2.INSTANCE);
                View emptyView = this.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                emptyView.setVisibility(8);
                View retryButton = this.retryButton;
                if (retryButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retryButton.setVisibility(8);
                View progress = this.progress;
                if (progress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progress.setVisibility(0);
            }
            int requestPage = reset ? 0 : this.page;
            // The id lets this request be told apart from any issued earlier or cancelled by
            // onDestroy.
            int requestId = this.requestCounter.incrementAndGet();
            // Set on the main thread before the task is queued, so a second call made straight
            // after returns at the guard above.
            this.loading = true;
            this.executor.execute(new LoadPageTask(this, requestPage, requestId, reset));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("nativeMovieGenreOrigin");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.origin = StringUtils.trim(stringExtra).toString();
        String stringExtra2 = getIntent().getStringExtra("nativeMovieGenreValue");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        this.genreValue = StringUtils.trim(stringExtra2).toString();
        String stringExtra3 = getIntent().getStringExtra("nativeMovieGenreTitle");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        this.genreTitle = StringUtils.trim(stringExtra3).toString();
        if (StringUtils.isBlank(this.origin) || StringUtils.isBlank(this.genreValue) || StringUtils.isBlank(this.genreTitle)) {
            finish();
            return;
        }
        // Restores the card index saved by onSaveInstanceState, defaulting to the first card.
        this.focusedIndex = savedInstanceState != null ? savedInstanceState.getInt("nativeMovieGenreFocusedIndex", 0) : 0;
        this.metrics = MediaUtils.calculateLayout(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; the status bar is made transparent
        // and the navigation bar opaque black.
        getWindow().addFlags(1024);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(-16777216);
        GlLog.applyEdgeToEdge(getWindow());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        TypedDelegate typedDelegate = new TypedDelegate(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsImpl systemBarsController;
        // Picks the system-bar controller for the running API level, checking from the newest
        // level down so each device gets the highest matching branch, then hides the bars and sets
        // immersive behavior through it.
        if (sdkInt >= 35) {
            systemBarsController = new Api35WindowInsets(window, typedDelegate);
        } else if (sdkInt >= 30) {
            systemBarsController = new Api30WindowInsets(window, typedDelegate);
        } else if (sdkInt >= 26) {
            systemBarsController = new Api26WindowInsets(window, typedDelegate);
        } else if (sdkInt >= 23) {
            systemBarsController = new Api23WindowInsets(window, typedDelegate);
        } else {
            systemBarsController = new LegacyWindowInsets(window, typedDelegate);
        }
        systemBarsController.hideSystemBars();
        systemBarsController.setImmersiveBehavior();
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_background));
        // Children are not clipped, so cards and the list can draw past their own bounds.
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        setContentView(frameLayout);
        CastSource castSource = this.metrics;
        if (castSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        NativeMovieSidePanelAdapter nativeMovieSidePanelAdapter = new NativeMovieSidePanelAdapter(castSource, this.genreTitle);
        CastSource castSource2 = this.metrics;
        if (castSource2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        DispatchingCallback onCardFocused = new DispatchingCallback(1, this, NativeMovieGenreActivity.class, "handleCardFocused", "handleCardFocused(I)V",
                0, 0, 8);
        MovieActivityCallback onCardDirection = new MovieActivityCallback(2, this, NativeMovieGenreActivity.class, "handleCardDirection",
                "handleCardDirection(II)V", 0, 0, 3);
        DispatchingCallback onOpenDetail = new DispatchingCallback(1, this, NativeMovieGenreActivity.class, "openDetail",
                "openDetail(Lcom/lorrevex/app/nativemovie/NativeMovieItem;)V", 0, 0, 9);
        NativeMovieCardAdapter nativeMovieCardAdapter = new NativeMovieCardAdapter(castSource2, CardStyle.POSTER, onCardFocused, onCardDirection, onOpenDetail, false, 224);
        this.gridAdapter = nativeMovieCardAdapter;
        // The side panel adapter comes first, giving the header adapter position 0 and the first
        // card position 1, which focusCard depends on.
        RecyclerAdapter adapterCombinedAdapter = new ConcatAdapter(new SpanCache(2), new RecyclerAdapter[]{nativeMovieSidePanelAdapter, nativeMovieCardAdapter});
        CastSource castSource3 = this.metrics;
        if (castSource3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // The grid's column count comes from the metrics, so it depends on the screen width and
        // height.
        GridSpanLayoutManager gridSpanLayoutManager = new GridSpanLayoutManager(this, castSource3.spanCount, 1);
        gridSpanLayoutManager.K = new NativeMovieSpanSizeLookup(this, 1);
        this.layoutManager = gridSpanLayoutManager;
        FocusAwareRecyclerView focusAwareRecyclerView = new FocusAwareRecyclerView(this, 1);
        GridSpanLayoutManager gridSpanLayoutManager2 = this.layoutManager;
        if (gridSpanLayoutManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        focusAwareRecyclerView.setLayoutManager(gridSpanLayoutManager2);
        focusAwareRecyclerView.setAdapter(adapterCombinedAdapter);
        // 2 is View.OVER_SCROLL_NEVER.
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
        // Horizontal padding matches the side padding from the metrics, and the extra 84 dp at the
        // bottom leaves room below the last row.
        focusAwareRecyclerView.setPadding(i, 0, i, castSource4.dp(84));
        focusAwareRecyclerView.setItemAnimator(null);
        CastSource castSource5 = this.metrics;
        if (castSource5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // Keeps two rows of card views cached off screen; with a span count of 6 that is 12 views.
        focusAwareRecyclerView.setItemViewCacheSize(castSource5.spanCount * 2);
        CastSource castSource6 = this.metrics;
        if (castSource6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        focusAwareRecyclerView.addItemDecoration(new NativeMovieItemDecoration(1, castSource6));
        focusAwareRecyclerView.j(new NativeMovieScrollRecoveryListener(1, this));
        this.recyclerView = focusAwareRecyclerView;
        // The list fills the frame; the spinner, empty text and retry button are added after it
        // and so draw on top of it.
        frameLayout.addView(focusAwareRecyclerView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(223, 223, 223)));
        progressBar.setVisibility(8);
        this.progress = progressBar;
        CastSource castSource7 = this.metrics;
        if (castSource7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int iB = castSource7.dp(52);
        CastSource castSource8 = this.metrics;
        if (castSource8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // A 52 dp square spinner centered in the frame (gravity 17 is Gravity.CENTER).
        frameLayout.addView(progressBar, new FrameLayout.LayoutParams(iB, castSource8.dp(52), 17));
        TextView textView = new TextView(this);
        textView.setText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_empty));
        textView.setTextColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
        CastSource castSource9 = this.metrics;
        if (castSource9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dp(28) result is used directly as pixels.
        textView.setTextSize(0, castSource9.dp(28));
        textView.setIncludeFontPadding(true);
        textView.setGravity(17);
        textView.setVisibility(8);
        this.emptyView = textView;
        frameLayout.addView(textView, new FrameLayout.LayoutParams(-2, -2, 17));
        Button button = new Button(this);
        button.setText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_retry));
        button.setAllCaps(false);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setIncludeFontPadding(true);
        button.setGravity(17);
        button.setMinWidth(0);
        button.setMinHeight(0);
        CastSource castSource10 = this.metrics;
        if (castSource10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int iB2 = castSource10.dp(24);
        CastSource castSource11 = this.metrics;
        if (castSource11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        button.setPadding(iB2, 0, castSource11.dp(24), 0);
        button.setTextColor(-1);
        CastSource castSource12 = this.metrics;
        if (castSource12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        button.setTextSize(0, castSource12.dp(25));
        // Starts with the unfocused background; the focus listener is given the button and this
        // activity.
        button.setBackground(createButtonBackground(false));
        button.setVisibility(8);
        button.setOnFocusChangeListener(new FocusListener2(button, 5, this));
        button.setOnClickListener(new ClickListenerA(5, this));
        this.retryButton = button;
        CastSource castSource13 = this.metrics;
        if (castSource13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int iB3 = castSource13.dp(260);
        CastSource castSource14 = this.metrics;
        if (castSource14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iB3, castSource14.dp(72), 17);
        CastSource castSource15 = this.metrics;
        if (castSource15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // Centered like the empty text but pushed 120 dp lower, so the button sits below the
        // message.
        layoutParams.topMargin = castSource15.dp(120);
        frameLayout.addView(button, layoutParams);
        // Built last among the data fields, from the origin checked above.
        this.repository = new NativeMovieRepository(this.origin);
        getOnBackPressedDispatcher().addCallback(this, new HomeBackCallback(this, 7));
        // Must run last: a reset touches gridAdapter, emptyView, retryButton and progress, and any
        // of them still unset would throw through Intrinsics.
        loadPage(true);
    }

    @Override
    public final void onDestroy() {
        this.requestCounter.incrementAndGet();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.q0();
        }
        NativeMovieRepository nativeMovieRepository = this.repository;
        if (nativeMovieRepository != null) {
            nativeMovieRepository.close();
        }
        this.executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Dereferencing outState throws straight away if it is null.
        outState.getClass();
        outState.putInt("nativeMovieGenreFocusedIndex", this.focusedIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the retry button background: the primary color when focused, otherwise white at alpha
     * 38 of 255, with dp(12) passed alongside the color.
     */
    public final GradientDrawable createButtonBackground(boolean focused) {
        int color = focused ? CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_primary) : Color.argb(38, 255, 255, 255);
        CastSource castSource = this.metrics;
        if (castSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        return DrawableUtils.roundedRect(castSource.dp(12), color);
    }

    /**
     * With no cards loaded, it only clears focusScrollSuppressed and returns. Otherwise it calls
     * q0 on the list, sets focusScrollSuppressed, passes position 0 and offset 0 to the layout
     * manager, and posts a ScrollRunnable carrying index, so the rest of the work runs after the
     * current layout pass.
     */
    public final void resetScrollAndFocus(int index) {
        NativeMovieCardAdapter adapter = this.gridAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
            throw null;
        }
        int size = adapter.items.size();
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
        focusAwareRecyclerView.q0();
        FocusAwareRecyclerView focusAwareRecyclerView2 = this.recyclerView;
        if (focusAwareRecyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Set before the layout manager call and the posted runnable, so it is already true while
        // they run.
        focusAwareRecyclerView2.focusScrollSuppressed = true;
        LinearLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        manager.q1(0, 0);
        View recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.post(new ScrollRunnable(index, 2, this));
    }
}
