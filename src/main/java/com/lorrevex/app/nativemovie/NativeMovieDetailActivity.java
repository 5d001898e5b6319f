/*
 * Reads the origin and media id from the intent and quits at once when either is unusable;
 * otherwise it makes the window full-screen, builds every view in code and starts the first detail
 * load. Loads, favourite saves, track saves and playback preparation all run one at a time on a
 * single-thread executor, and their results come back through runOnUiThread. Two AtomicInteger
 * generation counters let stale work be recognised, and onDestroy bumps both. Overlays for tracks,
 * episodes and the overview stack over the page, and Back removes the topmost before it leaves the
 * screen. Favourite and track changes appear at once and are rolled back if saving fails.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActionContext;
import unnamed.Alignment;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.BounceArrowView;
import unnamed.ByteBufferCodec;
import unnamed.Buffers;
import unnamed.CardStyle;
import unnamed.CastAndSettingsAdapter;
import unnamed.CastListener;
import unnamed.CastSource;
import unnamed.CenteredRecyclerView;
import unnamed.CollectionUtils2;
import unnamed.DetailFocusNode;
import unnamed.DetailFocusRequest;
import unnamed.DetailRefreshRunnable;
import unnamed.DismissHandler;
import unnamed.DispatchingCallback;
import unnamed.DrawableUtils;
import unnamed.FocusListener2;
import unnamed.GlLog;
import unnamed.HeaderSetBuilder;
import unnamed.HportalBoxManager;
import unnamed.ImageAnchor;
import unnamed.ImageUrl;
import unnamed.JoinFormatter;
import unnamed.LegacyWindowInsets;
import unnamed.LoadRepositoryTask;
import unnamed.LocaleHelper;
import unnamed.MediaInfo;
import unnamed.MediaUtils;
import unnamed.MiscHelper;
import unnamed.MovieDetailClient;
import unnamed.MovieDetails;
import unnamed.NativeMovieAction;
import unnamed.NativeMovieCardAdapter;
import unnamed.NativeMovieClickListener;
import unnamed.OnBackPressedCallback;
import unnamed.ResultFailure;
import unnamed.SmoothScrollView;
import unnamed.StreamSession;
import unnamed.StringUtils;
import unnamed.SwitchAction;
import unnamed.TaskRunner;
import unnamed.TrackLabels;
import unnamed.TypedDelegate;
import unnamed.Unit2;
import unnamed.ViewHolderBase;
import unnamed.ViewportMode;
import unnamed.WatchState;
import unnamed.WindowInsetsImpl;

/**
 * The detail page of one library item (extras nativeMovieDetailOrigin, nativeMovieDetailMediaId):
 * MovieDetailClient.getItemDetails loads the item, its series, seasons, selected season and
 * episodes; the page shows the backdrop and poster, title, facts and overview, the play button
 * (resume label from Buffers.buildPlayLabel), favourite, audio and subtitle pills for movies and
 * videos, the episode picker button, season tabs, the season's episodes and the cast. The first
 * screen is the hero; focus below it scrolls the page to the focused row. Playback attaches
 * subtitles to the playlist off the main thread (LoadRepositoryTask) and opens the player
 * (DetailResultTask); coming back refreshes the playback state.
 */
public final class NativeMovieDetailActivity extends AppContext {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Non-blank once onCreate gets past its check, and passed to both the repository and the
     * stream session.
     */
    public String origin;
    /**
     * Positive once onCreate gets past its check; loadDetail always loads this id.
     */
    public long mediaId;
    public MovieDetailClient repository;
    public StreamSession session;
    /**
     * A single thread, so detail loads, favourite saves, track switches and playback tasks run in
     * the order they were submitted and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Detail and season loads; a result whose generation is no longer current is dropped. */
    public final AtomicInteger loadGeneration = new AtomicInteger();
    /** Playback starts and playback-state refreshes. */
    public final AtomicInteger closeGeneration = new AtomicInteger();
    public Long loadedMediaId;
    /**
     * Null until the first successful load. The methods here replace it as a whole through
     * withItem rather than changing its fields.
     */
    public MovieDetails detail;
    /** Set while an audio or subtitle switch is being saved. */
    public boolean busy;
    /**
     * False for the first onResume, so the resume that follows onCreate does not start a refresh;
     * true from then on.
     */
    public boolean resumed;
    /** The item the next playback starts at. */
    public long playTargetId;
    /**
     * Layout sizes computed from the screen's pixel size in onCreate; buildViews and the helpers
     * read it, so it must be set before them.
     */
    public CastSource metrics;
    public FrameLayout rootLayout;
    public SmoothScrollView scrollView;
    public LinearLayout hero;
    public ImageView backdropView;
    public ImageView posterView;
    public TextView titleView;
    public TextView metaView;
    public TextView overviewView;
    public NativeMovieDetailButton playButton;
    public NativeMovieDetailButton favoriteButton;
    public NativeMovieDetailButton episodesButton;
    public NativeMovieTrackTriggerView audioTrigger;
    public NativeMovieTrackTriggerView subtitleTrigger;
    public LinearLayout heroActions;
    public BounceArrowView moreArrow;
    public TextView seasonsTitle;
    public LinearLayout seasonTabs;
    public TextView episodesTitle;
    public CenteredRecyclerView episodeRecycler;
    public NativeMovieCardAdapter episodeAdapter;
    public TextView castTitle;
    public CenteredRecyclerView castRecycler;
    public ProgressBar progress;
    public Button retryButton;
    public NativeMovieOverviewOverlay overviewOverlay;
    public NativeMovieEpisodeSelectionOverlay episodeOverlay;
    /**
     * The view that had focus before the episode picker opened; closeEpisodeOverlay focuses it
     * again and clears this field.
     */
    public View episodeOverlayState;
    public NativeMovieTrackSelectionOverlay trackOverlay;
    /**
     * The view to refocus when the track panel closes, captured in showTrackSelection.
     */
    public View focusBeforeTrack;
    public View focusBeforeOverview;
    public int navigationGeneration;
    public Integer pendingDirection;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrapContext(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String originExtra = getIntent().getStringExtra("nativeMovieDetailOrigin");
        // A missing extra becomes an empty string, so the blank check below rejects it instead of
        // failing on null.
        this.origin = originExtra == null ? "" : originExtra;
        // The default of -1 fails the check below when no id was passed.
        this.mediaId = getIntent().getLongExtra("nativeMovieDetailMediaId", -1L);
        if (StringUtils.isBlank(this.origin) || this.mediaId <= 0) {
            // Finishing here, before any client or view exists, is why onDestroy null-checks
            // repository and session.
            finish();
            return;
        }
        this.metrics = MediaUtils.calculateLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().addFlags(1024);
        GlLog.applyEdgeToEdge(getWindow());
        TypedDelegate decor = new TypedDelegate(getWindow().getDecorView());
        WindowInsetsImpl insets;
        // Picks the insets controller for the newest API level the device meets, testing from the
        // highest down; for example SDK 33 gets Api30WindowInsets and SDK 24 gets
        // Api23WindowInsets.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            insets = new Api35WindowInsets(getWindow(), decor);
        } else if (sdk >= 30) {
            insets = new Api30WindowInsets(getWindow(), decor);
        } else if (sdk >= 26) {
            insets = new Api26WindowInsets(getWindow(), decor);
        } else if (sdk >= 23) {
            insets = new Api23WindowInsets(getWindow(), decor);
        } else {
            insets = new LegacyWindowInsets(getWindow(), decor);
        }
        insets.hideSystemBars();
        insets.setImmersiveBehavior();
        this.repository = new MovieDetailClient(this.origin);
        this.session = new StreamSession(this.origin, new JoinFormatter(3));
        // Must run before the focus listener and loadDetail, since both use the view fields it
        // fills.
        buildViews();
        // Each focus change anywhere in the window goes through followFocus, which scrolls the
        // page to keep the focused view visible.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> followFocus(newFocus));
        // Enabled from the start, so Back always goes to closeTopLayer, and the screen finishes
        // only when no overlay is open.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeTopLayer();
            }
        });
        loadDetail();
    }

    private void buildViews() {
        CastSource m = this.metrics;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(CollectionUtils2.getColor(this, R.color.native_movie_background));
        this.rootLayout = root;
        // The content view is set before its children are added; views added to root afterwards
        // still appear.
        setContentView(root);

        this.backdropView = new ImageView(this);
        this.backdropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Dims the backdrop so the white text drawn over it stays readable.
        this.backdropView.setAlpha(0.45f);
        root.addView(this.backdropView, new FrameLayout.LayoutParams(-1, -1));

        SmoothScrollView scroll = new SmoothScrollView(this);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Stretches the content to at least the viewport height even when there are few rows.
        scroll.setFillViewport(true);
        this.scrollView = scroll;
        root.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setClipChildren(false);
        content.setClipToPadding(false);
        content.setPadding(0, 0, 0, m.dp(80));
        scroll.addView(content, new ViewGroup.LayoutParams(-1, -2));
        // Only a change in the scroll view's height recomputes the hero; other layout passes leave
        // it alone. For example, a new height of 1080 px with a 48 px arrow gives the hero a
        // minimum height of 1032 px.
        scroll.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (b - t != ob - ot) {
                updateHeroLayout(b - t);
            }
        });

        LinearLayout heroRow = new LinearLayout(this);
        heroRow.setOrientation(LinearLayout.HORIZONTAL);
        // The poster and info column sit at the bottom of the hero when its minimum height makes
        // it taller than they are.
        heroRow.setGravity(android.view.Gravity.BOTTOM);
        heroRow.setPadding(m.dp(80), m.dp(80), m.dp(80), m.dp(40));
        this.hero = heroRow;
        content.addView(heroRow, new LinearLayout.LayoutParams(-1, -2));
        this.posterView = new ImageView(this);
        this.posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.posterView.setBackground(DrawableUtils.roundedRect(m.dp(16), CollectionUtils2.getColor(this, R.color.native_movie_art_placeholder)));
        // Clips the poster to the rounded outline of its background drawable.
        this.posterView.setClipToOutline(true);
        LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(m.dp(360), m.dp(540));
        posterParams.setMarginEnd(m.dp(56));
        heroRow.addView(this.posterView, posterParams);
        LinearLayout info = new LinearLayout(this);
        info.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with weight 1 gives the info column whatever width is left after the poster
        // and its margin.
        heroRow.addView(info, new LinearLayout.LayoutParams(0, -2, 1f));
        this.titleView = text(64, Color.WHITE, true);
        this.titleView.setMaxLines(2);
        info.addView(this.titleView, new LinearLayout.LayoutParams(-1, -2));
        this.metaView = text(28, CollectionUtils2.getColor(this, R.color.native_movie_text_secondary), false);
        LinearLayout.LayoutParams metaParams = new LinearLayout.LayoutParams(-1, -2);
        metaParams.topMargin = m.dp(16);
        info.addView(this.metaView, metaParams);
        this.overviewView = text(28, Color.argb(204, 255, 255, 255), false);
        this.overviewView.setMaxLines(4);
        // Focusable so the D-pad can reach the overview. It gets a faint white highlight (alpha 38
        // of 255) while focused and a transparent background otherwise.
        this.overviewView.setFocusable(true);
        this.overviewView.setFocusableInTouchMode(true);
        this.overviewView.setPadding(m.dp(12), m.dp(8), m.dp(12), m.dp(8));
        this.overviewView.setOnFocusChangeListener((v, focused) -> v.setBackground(DrawableUtils.roundedRect(m.dp(12), focused ? Color.argb(38, 255, 255, 255) : 0)));
        this.overviewView.setOnClickListener(new NativeMovieClickListener(0, this));
        LinearLayout.LayoutParams overviewParams = new LinearLayout.LayoutParams(-1, -2);
        overviewParams.topMargin = m.dp(20);
        info.addView(this.overviewView, overviewParams);

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(android.view.Gravity.CENTER_VERTICAL);
        actions.setClipChildren(false);
        this.heroActions = actions;
        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(-1, m.dp(72));
        actionsParams.topMargin = m.dp(40);
        info.addView(actions, actionsParams);
        // Null asks play to use playTarget, the same item the button's visibility in bind is based
        // on.
        this.playButton = new NativeMovieDetailButton(this, m, getString(R.string.native_movie_play), R.drawable.ic_native_movie_detail_play, true, () -> {
            play(null);
            return Unit2.INSTANCE;
        }, false);
        actions.addView(this.playButton, new LinearLayout.LayoutParams(-2, m.dp(72)));
        this.favoriteButton = new NativeMovieDetailButton(this, m, getString(R.string.native_movie_favorite), R.drawable.ic_native_movie_detail_favorite, false, () -> {
            toggleFavorite();
            return Unit2.INSTANCE;
        }, true);
        actions.addView(this.favoriteButton, gap(m.dp(72)));
        this.episodesButton = new NativeMovieDetailButton(this, m, getString(R.string.native_movie_select_episodes), R.drawable.ic_native_movie_detail_chevron_right, false, () -> {
            // Passes the button itself as the clicked view to the shared click listener.
            new NativeMovieClickListener(1, this).onClick(this.episodesButton);
            return Unit2.INSTANCE;
        }, false);
        actions.addView(this.episodesButton, gap(m.dp(72)));
        // Calls chooseAudio through a NativeMovieAction; the trigger is shown only for movies and
        // videos (see bind).
        this.audioTrigger = new NativeMovieTrackTriggerView(this, m, "", new NativeMovieAction(0, this, NativeMovieDetailActivity.class, "chooseAudio", "chooseAudio()V", 0, 0, 1));
        actions.addView(this.audioTrigger, gap(m.dp(56)));
        this.subtitleTrigger = new NativeMovieTrackTriggerView(this, m, "", new NativeMovieAction(0, this, NativeMovieDetailActivity.class, "chooseSubtitle", "chooseSubtitle()V", 0, 0, 0));
        actions.addView(this.subtitleTrigger, gap(m.dp(56)));
        // Sits below the hero inside the scrolling content; updateHeroLayout subtracts its height
        // so it stays on the first screen.
        this.moreArrow = new BounceArrowView(this, m);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(m.dp(48), m.dp(48));
        arrowParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        content.addView(this.moreArrow, arrowParams);

        this.seasonsTitle = sectionTitle(content, getString(R.string.native_movie_series));
        // With clipToPadding off, tabs scroll under the side padding instead of being cut at its
        // edge.
        HorizontalScrollView seasonScroll = new HorizontalScrollView(this);
        seasonScroll.setHorizontalScrollBarEnabled(false);
        seasonScroll.setClipToPadding(false);
        seasonScroll.setPadding(m.dp(72), 0, m.dp(72), 0);
        this.seasonTabs = new LinearLayout(this);
        this.seasonTabs.setOrientation(LinearLayout.HORIZONTAL);
        // bindSeasons reaches the horizontal scroll view as seasonTabs' parent, so seasonTabs must
        // stay its direct child.
        seasonScroll.addView(this.seasonTabs, new ViewGroup.LayoutParams(-2, m.dp(68)));
        content.addView(seasonScroll, new LinearLayout.LayoutParams(-1, m.dp(68)));

        this.episodesTitle = sectionTitle(content, getString(R.string.native_movie_select_episodes));
        // Callbacks in order: one that does nothing with the position, key handling through
        // moveInRow, and a click that plays the card's playbackMedia.
        this.episodeAdapter = new NativeMovieCardAdapter(m, CardStyle.LANDSCAPE, position -> Unit2.INSTANCE,
                (position, keyCode) -> {
                    moveInRow(this.episodeRecycler, this.episodeAdapter, ((Number) position).intValue(), ((Number) keyCode).intValue());
                    return Unit2.INSTANCE;
                },
                item -> {
                    play(((unnamed.NativeMovieItem) item).playbackMedia);
                    return Unit2.INSTANCE;
                }, true, 192);
        // The row's height is the landscape card height plus its info height plus 40 design units
        // of room.
        this.episodeRecycler = row(content, this.episodeAdapter, m.landscapeCardHeight + m.infoHeight + m.dp(40));

        this.castTitle = sectionTitle(content, getString(R.string.native_movie_search_cast));
        // The cast row has no adapter until bind sets one; a height of 0 makes row use
        // wrap-content.
        this.castRecycler = row(content, null, 0);

        ProgressBar bar = new ProgressBar(this);
        bar.setIndeterminate(true);
        bar.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(223, 223, 223)));
        this.progress = bar;
        // 17 is Gravity.CENTER, so the spinner sits in the middle of the screen above the page.
        root.addView(bar, new FrameLayout.LayoutParams(m.dp(52), m.dp(52), 17));
        Button retry = new Button(this);
        retry.setText(getString(R.string.native_movie_retry));
        retry.setAllCaps(false);
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(0, m.dp(25));
        retry.setFocusable(true);
        retry.setBackground(createButtonBackground(false));
        retry.setOnFocusChangeListener(new FocusListener2(retry, 2, this));
        retry.setOnClickListener(new NativeMovieClickListener(3, this));
        // Hidden until a load fails while no detail has been shown yet (see onDetailLoaded).
        retry.setVisibility(View.GONE);
        this.retryButton = retry;
        root.addView(retry, new FrameLayout.LayoutParams(m.dp(260), m.dp(72), 17));
    }

    private TextView text(int size, int color, boolean bold) {
        TextView view = new TextView(this);
        view.setTextColor(color);
        // Sizes are in pixels taken from the layout metrics, so the text scales with the screen
        // rather than with the font settings.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.metrics.dp(size));
        // Together with setMaxLines on the title and the overview, overflowing text ends in an
        // ellipsis.
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (bold) {
            view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
        return view;
    }

    private LinearLayout.LayoutParams gap(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, height);
        // The start margin is the gap between neighbouring hero actions.
        params.setMarginStart(this.metrics.dp(24));
        return params;
    }

    private TextView sectionTitle(LinearLayout content, String title) {
        TextView view = text(36, Color.WHITE, true);
        view.setText(title);
        view.setPadding(this.metrics.dp(80), this.metrics.dp(40), this.metrics.dp(80), this.metrics.dp(20));
        content.addView(view, new LinearLayout.LayoutParams(-1, -2));
        return view;
    }

    private CenteredRecyclerView row(LinearLayout content, NativeMovieCardAdapter adapter, int height) {
        CenteredRecyclerView list = new CenteredRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setClipChildren(false);
        list.setClipToPadding(false);
        // No item animator, so replaceItems swaps the cards without animating them.
        list.setItemAnimator(null);
        list.setPadding(this.metrics.dp(80), this.metrics.dp(12), this.metrics.dp(80), this.metrics.dp(12));
        if (adapter != null) {
            list.setAdapter(adapter);
        }
        // A positive height is used as a fixed height; zero or less means wrap-content.
        content.addView(list, new LinearLayout.LayoutParams(-1, height > 0 ? height : -2));
        return list;
    }

    /** Loads the page's details off the main thread; a newer load or season switch outdates it. */
    public final void loadDetail() {
        this.progress.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
        // The incremented value is this load's ticket. Any load or season switch that increments
        // afterwards makes this result stale.
        int generation = this.loadGeneration.incrementAndGet();
        long id = this.mediaId;
        this.executor.execute(() -> {
            Object result;
            try {
                // Any Throwable, not only Exception, is wrapped as a ResultFailure so the UI
                // callback always runs and hides the spinner.
                result = this.repository.getItemDetails(id);
            } catch (Throwable e) {
                result = new ResultFailure(e);
            }
            Object outcome = result;
            // The result is handed back to the main thread, since onDetailLoaded changes views.
            runOnUiThread(() -> onDetailLoaded(generation, outcome));
        });
    }

    private void onDetailLoaded(int generation, Object result) {
        // Drops results for a closing screen or an outdated load. For example, if load 3 is still
        // running when load 4 starts, load 3's result arrives with generation 3 against a current
        // value of 4 and is ignored.
        if (isFinishing() || isDestroyed() || generation != this.loadGeneration.get()) {
            return;
        }
        this.progress.setVisibility(View.GONE);
        if (result instanceof ResultFailure) {
            // A failure only offers Retry when nothing has been shown yet; otherwise the page
            // keeps the details it already has.
            if (this.detail == null) {
                this.retryButton.setVisibility(View.VISIBLE);
                this.retryButton.requestFocus();
            }
            return;
        }
        this.detail = (MovieDetails) result;
        bind();
        // The result is non-null here because detail was just set.
        ActionContext context = buildNavigationState();
        // When MiscHelper yields no target, focus is left where it is.
        DetailFocusNode target = MiscHelper.INSTANCE.nextAction(context.play, context, null);
        if (target != null) {
            moveFocus(new DetailFocusRequest(target, ImageAnchor.TOP, ViewportMode.HERO_FULL, false), false);
        }
    }

    /** Shows the loaded details. */
    public final void bind() {
        MovieDetails details = this.detail;
        MediaInfo item = details.item;
        MediaInfo series = details.parentItem != null ? details.parentItem : item;
        // Seasons and episodes are titled after their series; for example series "Show" and
        // episode "Pilot" give "Show · Pilot".
        String title = item.type.equals("Season") || item.type.equals("Episode") ? series.title + " · " + item.title : item.title;
        this.titleView.setText(title);
        ArrayList<String> facts = new ArrayList<>();
        String date = StringUtils.isBlank(item.releaseDate) ? item.airDate : item.releaseDate;
        if (!StringUtils.isBlank(date)) {
            // Keeps the first 10 characters of the date, so "2021-05-04T00:00:00" becomes
            // "2021-05-04".
            facts.add(StringUtils.take(10, date));
        }
        if (item.voteAverage > 0) {
            // Locale.US keeps the decimal point a dot in every language; for example 8.46 becomes
            // "8.5".
            facts.add(String.format(Locale.US, "%.1f", item.voteAverage));
        }
        if (item.durationSeconds > 0) {
            // Integer division drops the seconds: 5430 seconds gives "90 min".
            facts.add(item.durationSeconds / 60 + " min");
        }
        if (!details.childItems.isEmpty()) {
            facts.add(getString(R.string.native_movie_series_season_total, details.childItems.size()));
        }
        if (item.quality != null) {
            facts.add(item.quality);
        }
        // Genres always come from the series (or from the item itself when it has no parent).
        facts.addAll(series.genres);
        // With no facts the line is left empty.
        this.metaView.setText(String.join(" · ", facts));
        String overview = StringUtils.isBlank(item.overview) ? series.overview : item.overview;
        this.overviewView.setText(overview);
        this.overviewView.setVisibility(StringUtils.isBlank(overview) ? View.GONE : View.VISIBLE);
        loadImage(this.backdropView, StringUtils.isNullOrBlank(item.backdrop) ? series.backdrop : item.backdrop);
        loadImage(this.posterView, StringUtils.isNullOrBlank(item.poster) ? series.poster : item.poster);
        boolean movie = TrackLabels.isMovieOrVideo(item);
        // The play button is shown only when there is something to play, which is the same test
        // play makes.
        this.playButton.setVisibility(playTarget() != null ? View.VISIBLE : View.GONE);
        this.episodesButton.setVisibility(details.extraItems.isEmpty() ? View.GONE : View.VISIBLE);
        this.audioTrigger.setVisibility(movie ? View.VISIBLE : View.GONE);
        this.subtitleTrigger.setVisibility(movie ? View.VISIBLE : View.GONE);
        refreshFavoriteButton();
        refreshTrackLabels();
        bindSeasons();
        // Cast falls back to the series when the item has none. A new adapter is set on every
        // bind.
        List casts = item.casts.isEmpty() ? series.casts : item.casts;
        this.castRecycler.setAdapter(new CastAndSettingsAdapter(this.metrics, casts, new CastListener(5, this),
                new DispatchingCallback(1, this, NativeMovieDetailActivity.class, "openActor", "openActor(Lunnamed/CastCredit;)V", 0, 0, 2)));
        this.castTitle.setVisibility(casts.isEmpty() ? View.GONE : View.VISIBLE);
        this.castRecycler.setVisibility(casts.isEmpty() ? View.GONE : View.VISIBLE);
        // The arrow is hidden only when there is neither cast nor episodes below the hero.
        this.moreArrow.setVisibility(casts.isEmpty() && details.extraItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the season tabs, the selected season's episodes and the play label. */
    public final void bindSeasons() {
        MovieDetails details = this.detail;
        // The play label is recomputed here, so a season switch that calls bindSeasons also
        // updates it.
        this.playButton.setLabel(Buffers.buildPlayLabel(details, getResources()));
        // The tabs are rebuilt from scratch on each call; the old tab views and their listeners
        // are dropped.
        this.seasonTabs.removeAllViews();
        DispatchingCallback onSeason = new DispatchingCallback(1, this, NativeMovieDetailActivity.class, "selectSeason", "selectSeason(Lunnamed/MediaInfo;)V", 0, 0, 3);
        for (Object entry : details.childItems) {
            MediaInfo season = (MediaInfo) entry;
            // The tab whose id matches the selected season (extraItem) gets the primary colour.
            boolean selected = details.extraItem != null && details.extraItem.id == season.id;
            TextView tab = text(28, selected ? CollectionUtils2.getColor(this, R.color.native_movie_primary) : Color.WHITE, false);
            // An untitled season falls back to the formatted season-number string.
            tab.setText(StringUtils.isBlank(season.title) ? getString(R.string.native_movie_media_meta_season, season.seasonNumber) : season.title);
            tab.setGravity(17);
            tab.setFocusable(true);
            tab.setFocusableInTouchMode(true);
            tab.setPadding(this.metrics.dp(24), 0, this.metrics.dp(24), 0);
            tab.setOnFocusChangeListener((v, focused) -> v.setBackground(DrawableUtils.roundedRect(this.metrics.dp(12), focused ? Color.argb(64, 255, 255, 255) : 0)));
            // The click hands the season to selectSeason through the DispatchingCallback.
            tab.setOnClickListener(v -> onSeason.invoke(season));
            this.seasonTabs.addView(tab, new LinearLayout.LayoutParams(-2, this.metrics.dp(60)));
        }
        boolean seasons = !details.childItems.isEmpty();
        this.seasonsTitle.setVisibility(seasons ? View.VISIBLE : View.GONE);
        ((View) this.seasonTabs.getParent()).setVisibility(seasons ? View.VISIBLE : View.GONE);
        ArrayList cards = new ArrayList();
        // Stays 0 when the resume episode is not in this season; for example, resuming the third
        // listed episode gives 2.
        int resumeIndex = 0;
        for (Object entry : details.extraItems) {
            MediaInfo episode = (MediaInfo) entry;
            if (details.episode != null && details.episode.id == episode.id) {
                resumeIndex = cards.size();
            }
            cards.add(episode.toCardItem());
        }
        this.episodeAdapter.replaceItems(cards);
        boolean episodes = !cards.isEmpty();
        this.episodesTitle.setVisibility(episodes ? View.VISIBLE : View.GONE);
        this.episodeRecycler.setVisibility(episodes ? View.VISIBLE : View.GONE);
        if (episodes) {
            // Centres the row on the resume episode without moving focus, starting at attempt 0.
            scrollRecycler(this.episodeRecycler, 0, Alignment.CENTER, false, resumeIndex, 0);
        }
    }

    /** The item play starts at: the episode to resume, else the season's first, else a movie or video. */
    public final MediaInfo playTarget() {
        MovieDetails details = this.detail;
        if (details == null) {
            return null;
        }
        // For example, with episodes [11, 12, 13] and resume episode 12 the result is 12; with no
        // resume episode it is 11; with no episodes it is the item itself, but only when it has a
        // play URL.
        for (Object entry : details.extraItems) {
            if (details.episode != null && ((MediaInfo) entry).id == details.episode.id) {
                return (MediaInfo) entry;
            }
        }
        if (!details.extraItems.isEmpty()) {
            return (MediaInfo) details.extraItems.get(0);
        }
        return StringUtils.isBlank(details.item.playUrl) ? null : details.item;
    }

    /**
     * Starts playback at start (the play target when null): the season's episodes, or the item
     * alone, get their subtitles attached off the main thread, then DetailResultTask opens the
     * player.
     */
    public final void play(MediaInfo start) {
        MediaInfo target = start != null ? start : playTarget();
        // An explicit start item without a play URL is refused the same way as a missing target.
        if (target == null || StringUtils.isBlank(target.playUrl)) {
            ByteBufferCodec.showToast(this, getString(R.string.native_movie_no_playable_file));
            return;
        }
        // An episode plays with its whole season as the playlist; anything else plays alone.
        List list = target.type.equals("Episode") && !this.detail.extraItems.isEmpty() ? this.detail.extraItems : java.util.Collections.singletonList(target);
        this.playTargetId = target.id;
        // Each playback start takes a new closeGeneration value and passes it to
        // LoadRepositoryTask along with the playlist.
        this.executor.execute(new LoadRepositoryTask(this, list, this.closeGeneration.incrementAndGet()));
    }

    private void toggleFavorite() {
        MovieDetails details = this.detail;
        if (details == null) {
            return;
        }
        MediaInfo item = details.item;
        // The new state is the opposite of the current one. The copy below is shown at once,
        // before the save.
        boolean favorite = !item.watchState.isFavorite;
        this.detail = withItem(details, MediaInfo.copy(item, 0, null, WatchState.copy(item.watchState, 0, null, null, favorite, 63), 0x0FFFFFFF));
        refreshFavoriteButton();
        this.executor.execute(() -> {
            try {
                // Success needs no UI work, because the new state is already shown.
                this.repository.setFavorite(item.id, favorite);
            } catch (Throwable e) {
                runOnUiThread(() -> {
                    // The change is rolled back only when the page still shows the same item, so a
                    // failed save cannot overwrite a different item loaded since.
                    if (this.detail != null && this.detail.item.id == item.id) {
                        this.detail = withItem(this.detail, item);
                        refreshFavoriteButton();
                    }
                    // The message depends on which change failed: adding or removing the
                    // favourite.
                    ByteBufferCodec.showToast(this, getString(favorite ? R.string.native_movie_favorite_failed : R.string.native_movie_unfavorite_failed));
                });
            }
        });
    }

    private static MovieDetails withItem(MovieDetails details, MediaInfo item) {
        // Every other field keeps the same reference; only the item is replaced.
        return new MovieDetails(item, details.parentItem, details.childItems, details.extraItem, details.extraItems, details.episode);
    }

    /**
     * Shows updated, saves the choice with action off the main thread, and puts the old item back
     * with failureMessage if saving fails.
     */
    public final void switchMedia(MovieDetails details, MediaInfo old, MediaInfo updated, String failureMessage, SwitchAction action) {
        // While busy, refreshTrackLabels marks both triggers busy.
        this.busy = true;
        this.detail = withItem(details, updated);
        refreshTrackLabels();
        this.executor.execute(() -> {
            boolean failed;
            try {
                // Any Throwable from the save counts as a failure.
                action.invoke();
                failed = false;
            } catch (Throwable e) {
                failed = true;
            }
            boolean saveFailed = failed;
            runOnUiThread(() -> {
                this.busy = false;
                if (saveFailed) {
                    // As in toggleFavorite, the old item is restored only if the page still shows
                    // that item's id.
                    if (this.detail != null && this.detail.item.id == old.id) {
                        this.detail = withItem(this.detail, old);
                    }
                    ByteBufferCodec.showToast(this, failureMessage);
                }
                // Runs on success as well, to clear the busy state from the triggers.
                refreshTrackLabels();
            });
        });
    }

    public final void refreshFavoriteButton() {
        // With no details loaded, the button shows the not-favourite label and icon.
        boolean favorite = this.detail != null && this.detail.item.watchState.isFavorite;
        this.favoriteButton.setLabel(getString(favorite ? R.string.native_movie_favorited : R.string.native_movie_favorite));
        this.favoriteButton.setIcon(favorite ? R.drawable.ic_native_movie_detail_favorite_active : R.drawable.ic_native_movie_detail_favorite);
    }

    public final void refreshTrackLabels() {
        // The triggers are hidden for other item types, so their labels and busy state are not
        // updated then.
        if (this.detail == null || !TrackLabels.isMovieOrVideo(this.detail.item)) {
            return;
        }
        MediaInfo item = this.detail.item;
        this.audioTrigger.setLabel(TrackLabels.getAudioLabel(getResources(), item, getLocale()));
        this.subtitleTrigger.setLabel(TrackLabels.getSubtitleLabel(getResources(), item, getLocale()));
        this.audioTrigger.setBusy(this.busy);
        this.subtitleTrigger.setBusy(this.busy);
    }

    public final Locale getLocale() {
        // The first locale in the configuration's list, passed to TrackLabels when it builds the
        // labels.
        return getResources().getConfiguration().getLocales().get(0);
    }

    /** Opens the audio or subtitle panel over the page; callback gets the chosen option's id. */
    public final void showTrackSelection(String title, List options, String selectedId, DispatchingCallback callback) {
        // Only one track panel at a time; a second request while one is open is ignored.
        if (this.trackOverlay != null) {
            return;
        }
        this.focusBeforeTrack = getCurrentFocus();
        NativeMovieTrackSelectionOverlay overlay = new NativeMovieTrackSelectionOverlay(this, this.metrics, title, options, selectedId,
                new TaskRunner(this, 0, callback), new DismissHandler(this));
        this.rootLayout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        // Blocking the page's descendants keeps D-pad focus inside the overlay.
        this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.trackOverlay = overlay;
    }

    public final void dismissTrackOverlay(boolean restoreFocus) {
        NativeMovieTrackSelectionOverlay overlay = this.trackOverlay;
        if (overlay == null) {
            return;
        }
        this.trackOverlay = null;
        this.rootLayout.removeView(overlay);
        // Lets the page's views take focus again; focus returns to the stored view only when
        // restoreFocus is true and that view exists.
        this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        View previous = this.focusBeforeTrack;
        this.focusBeforeTrack = null;
        if (restoreFocus && previous != null) {
            previous.requestFocus();
        }
    }

    /** Closes the episode picker and puts focus back where it was. */
    public final void closeEpisodeOverlay() {
        NativeMovieEpisodeSelectionOverlay overlay = this.episodeOverlay;
        if (overlay == null) {
            return;
        }
        this.episodeOverlay = null;
        this.rootLayout.removeView(overlay);
        this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        View previous = this.episodeOverlayState;
        this.episodeOverlayState = null;
        if (previous != null) {
            previous.requestFocus();
        }
    }

    private void closeTopLayer() {
        // Back closes layers in a fixed order: the track panel, then the episode picker, then the
        // overview, and only then the screen.
        if (this.trackOverlay != null) {
            dismissTrackOverlay(true);
        } else if (this.episodeOverlay != null) {
            closeEpisodeOverlay();
        } else if (this.overviewOverlay != null) {
            this.rootLayout.removeView(this.overviewOverlay);
            this.overviewOverlay = null;
            // Unblocks the page and returns focus to the overview text.
            this.scrollView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.overviewView.requestFocus();
        } else {
            finish();
        }
    }

    public final View captureFocusState() {
        return getCurrentFocus();
    }

    /** The hero's play button and visible actions; null before the details have loaded. */
    public final ActionContext buildNavigationState() {
        if (this.detail == null) {
            return null;
        }
        ArrayList<DetailFocusNode> actions = new ArrayList<>();
        // Visible actions are collected in their on-screen order, with play included when visible;
        // hidden and gone actions are skipped.
        for (int i = 0; i < this.heroActions.getChildCount(); i++) {
            View child = this.heroActions.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                actions.add(new DetailFocusNode(child, true));
            }
        }
        DetailFocusNode play = this.playButton.getVisibility() == View.VISIBLE ? new DetailFocusNode(this.playButton, true) : null;
        return new ActionContext(play, actions);
    }

    public final DetailFocusNode buildFocusPosition() {
        View focused = getCurrentFocus();
        // The flag records whether the focused view lies inside the hero.
        return focused == null ? null : new DetailFocusNode(focused, isWithin(focused, this.hero));
    }

    private static boolean isWithin(View view, View ancestor) {
        // The walk stops at the first parent that is not a View, such as the window root; the view
        // itself counts as inside.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Focuses the request's target and scrolls the page: to the top for the hero, else to the target. */
    public final void moveFocus(DetailFocusRequest request, boolean animated) {
        if (request.node == null) {
            return;
        }
        View view = request.node.view;
        // Focus is requested before scrolling. followFocus also reacts to this focus change.
        view.requestFocus();
        // HERO_FULL returns the page to its top, animated or at once; any other mode scrolls just
        // far enough to show the view.
        if (request.viewportMode == ViewportMode.HERO_FULL) {
            if (animated) {
                this.scrollView.animateScrollTo(0);
            } else {
                this.scrollView.jumpToScrollY(0);
            }
        } else {
            this.scrollView.scrollToView(view);
        }
    }

    public final void applyFocusRequest(DetailFocusRequest request) {
        moveFocus(request, request.animated);
    }

    /** The hero takes the whole first screen of the page. */
    public final void updateHeroLayout(int height) {
        // Clamped at 0 in case the arrow is taller than the viewport.
        this.hero.setMinimumHeight(Math.max(0, height - this.moreArrow.getHeight()));
    }

    private void followFocus(View focused) {
        // An overlay takes focus before it is stored in its field; it lies outside the page.
        if (focused == null || !isWithin(focused, this.scrollView) || this.trackOverlay != null || this.episodeOverlay != null || this.overviewOverlay != null) {
            return;
        }
        // Anything in the hero returns the page to its top, since the hero fills the first screen.
        if (isWithin(focused, this.hero)) {
            this.scrollView.animateScrollTo(0);
        } else if (focused.getParent() instanceof RecyclerView) {
            this.scrollView.scrollToView((View) focused.getParent());
        } else {
            this.scrollView.scrollToView(focused);
        }
    }

    /**
     * Shows the item at position in a row, centred when asked, and focuses it when asked; while
     * the item is not bound yet the row scrolls there and this is tried again (up to four times).
     */
    public final void scrollRecycler(CenteredRecyclerView list, int index, Alignment alignment, boolean focus, int position, int page) {
        ViewHolderBase holder = list.H(position);
        // A null holder leads to a call to i0 and a post of a DetailRefreshRunnable with the same
        // arguments. Once page reaches 4 it gives up silently.
        if (holder == null) {
            if (page < 4) {
                list.i0(position);
                list.post(new DetailRefreshRunnable(this, list, index, alignment, focus, position, page));
            }
            return;
        }
        // Only CENTER moves the row; other alignments just use the holder as it is.
        if (alignment == Alignment.CENTER) {
            list.scrollChildToCenter(holder.itemView, false);
        }
        if (focus) {
            holder.itemView.requestFocus();
        }
    }

    private void moveInRow(CenteredRecyclerView list, NativeMovieCardAdapter adapter, int position, int keyCode) {
        // 21 and 22 are KEYCODE_DPAD_LEFT and RIGHT. Moves outside the list do nothing; for
        // example, left on position 0 gives -1, which is ignored.
        if (keyCode == 21 || keyCode == 22) {
            int next = position + (keyCode == 21 ? -1 : 1);
            if (next >= 0 && next < adapter.items.size()) {
                adapter.requestFocusAt(list, next, adapter.revision);
            }
            return;
        }
        View focused = getCurrentFocus();
        // 19 is KEYCODE_DPAD_UP; any other key searches downward from the current focus.
        View next = focused == null ? null : focused.focusSearch(keyCode == 19 ? View.FOCUS_UP : View.FOCUS_DOWN);
        if (next != null) {
            next.requestFocus();
        }
    }

    public final GradientDrawable createButtonBackground(boolean focused) {
        // Focused buttons use the primary colour; unfocused ones use a faint white (alpha 38 of
        // 255).
        return DrawableUtils.roundedRect(this.metrics.dp(12), focused ? CollectionUtils2.getColor(this, R.color.native_movie_primary) : Color.argb(38, 255, 255, 255));
    }

    private void loadImage(ImageView view, String url) {
        // Clears any pending load for this view first, so an older request cannot finish later and
        // replace the new image.
        Glide.with(this).clear(view);
        view.setImageDrawable(null);
        if (StringUtils.isNullOrBlank(url)) {
            // Only the poster gets a default cover; a backdrop without a URL stays empty.
            if (view == this.posterView) {
                view.setImageResource(R.drawable.ic_native_movie_default_cover);
            }
            return;
        }
        HeaderSetBuilder headers = new HeaderSetBuilder();
        String cookie = HportalBoxManager.findProxyAddress(url);
        // The value from HportalBoxManager.findProxyAddress is sent as a cookie header only when
        // it is non-blank.
        if (!StringUtils.isBlank(cookie)) {
            headers.addCookie(cookie);
        }
        Glide.with(this).load(new ImageUrl(url, headers.build())).L(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MovieDetails details = this.detail;
        // Skips the first resume after onCreate. Later resumes, such as coming back from the
        // player, refresh the item and all its episodes; for example, item 5 with episodes 11 and
        // 12 gives [5, 11, 12].
        if (this.resumed && details != null) {
            ArrayList ids = new ArrayList();
            ids.add(details.item.id);
            for (Object episode : details.extraItems) {
                ids.add(((MediaInfo) episode).id);
            }
            this.executor.execute(new LoadRepositoryTask(ids, this, this.closeGeneration.incrementAndGet()));
        }
        this.resumed = true;
    }

    @Override
    public final void onDestroy() {
        // Bumping both counters marks every in-flight load, playback task and refresh as stale.
        this.loadGeneration.incrementAndGet();
        this.closeGeneration.incrementAndGet();
        // Interrupts the running task and drops queued ones.
        this.executor.shutdownNow();
        // Null when onCreate finished early because of bad extras.
        if (this.repository != null) {
            this.repository.close();
        }
        if (this.session != null) {
            this.session.close();
        }
        super.onDestroy();
    }
}
