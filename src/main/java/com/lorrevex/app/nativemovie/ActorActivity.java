/*
 * Shows one person's detail screen for a TV-style, D-pad driven UI. onCreate reads a non-blank
 * origin and tmdbId from the intent, builds a fullscreen view tree in code and calls reload.
 * reload takes a new id from requestCounter, clears the old content and hands a LoadRunnable to
 * the single-thread executor. showActor rebuilds the page from an ActorResult: a focusable header
 * row with portrait and names, optional detail rows, an optional biography, and a related-works
 * grid or an empty message. Focus moves between the header row and the grid through focusCreditRow
 * and selectRelatedItem, and saved scroll and focus state is applied once by the runnable that
 * showActor posts.
 */
package com.lorrevex.app.nativemovie;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityRunnable;
import unnamed.ActorClient;
import unnamed.HomeBackCallback;
import unnamed.ActorResult;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.CardStyle;
import unnamed.CastCredit;
import unnamed.CastKeyListener;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils2;
import unnamed.CompositeRequestListener;
import unnamed.CastSource;
import unnamed.CreditFocusListener;
import unnamed.DispatchingCallback;
import unnamed.DrawableUtils;
import unnamed.FocusCreditTask;
import unnamed.GlLog;
import unnamed.HeaderSetBuilder;
import unnamed.GlideRequestBuilder;
import unnamed.NativeMovieItem;
import com.bumptech.glide.Glide;
import unnamed.HportalBoxManager;
import unnamed.ImageLoadListener;
import unnamed.ImageUrl;
import unnamed.WindowInsetsImpl;
import unnamed.MovieActivityCallback;
import unnamed.LegacyWindowInsets;
import unnamed.LoadRunnable;
import unnamed.MainThreadTask;
import unnamed.MediaInfo;
import unnamed.MediaUtils;
import unnamed.MovieActivityCallback;
import unnamed.MovieCards;
import unnamed.NativeMovieCardAdapter;
import unnamed.Pair2;
import unnamed.PersonDetail;
import unnamed.LazyHeaders;
import unnamed.ResultCallback;
import unnamed.SmoothScrollView;
import unnamed.TypedDelegate;
import unnamed.StringUtils;

public final class ActorActivity extends AppContext {
  /**
   * Loads run one at a time, in the order reload submits them; onDestroy shuts the executor down
   * with shutdownNow.
   */
  public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
  /**
   * Each reload takes the next value as its request id, and onDestroy increments it too, so the
   * current value moves past every id already given to a LoadRunnable.
   */
  public final AtomicInteger requestCounter = new AtomicInteger();

  /**
   * Both ids come from intent extras, trimmed; onCreate finishes at once if either is blank.
   */
  public String origin = "";
  public String tmdbId = "";
  /**
   * Grid position last chosen in selectRelatedItem, clamped into the item range; saved in
   * onSaveInstanceState and read back in onCreate.
   */
  public int focusedIndex;
  /**
   * One-shot scroll offset from saved state; showActor passes it to its posted runnable and then
   * resets it to 0.
   */
  public int savedScrollY;
  /**
   * One-shot flag from saved state; showActor uses it only when there are related works, then
   * clears it, and focusCreditRow also clears it.
   */
  public boolean restoreRelatedFocus;
  /**
   * Layout values computed from the screen width and height; nearly every pixel size in this class
   * goes through its dp method.
   */
  public CastSource metrics;
  public FrameLayout rootLayout;
  public LinearLayout contentLayout;
  public SmoothScrollView scrollView;
  public LinearLayout creditRow;
  public ProgressBar progressBar;
  public LinearLayout statusPanel;
  public TextView statusText;
  public Button retryButton;
  public HorizontalGridView relatedGrid;
  public NativeMovieCardAdapter relatedAdapter;
  /**
   * True only between selectRelatedItem opening the grid to focus and reload, showActor or
   * focusCreditRow closing it again.
   */
  public boolean relatedFocusable;
  public ActorClient repository;
  /**
   * Stroke drawn over the portrait; a new one is made on every showActor, so it always belongs to
   * the current header row.
   */
  public GradientDrawable focusBorder;
  /**
   * Cleared to null at the start of each reload.
   */
  public ActorResult actor;
  public int spareIndexA;
  public int spareIndexB;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // If either id is missing, the activity finishes before any view, repository or load exists,
    // which is why onDestroy null-checks the grid and repository.
    super.onCreate(savedInstanceState);
    // Objects.toString with an empty default turns a missing extra into "", so the blank check
    // below also covers absent extras.
    origin = StringUtils.trim(Objects.toString(getIntent().getStringExtra("nativeMovieActorOrigin"), "")).toString();
    tmdbId = StringUtils.trim(Objects.toString(getIntent().getStringExtra("nativeMovieActorTmdbId"), "")).toString();
    if (StringUtils.isBlank(origin) || StringUtils.isBlank(tmdbId)) {
      finish();
      return;
    }
    // Saved values exist only when the activity is recreated; a fresh start uses index 0, scroll 0
    // and header focus.
    focusedIndex = savedInstanceState != null ? savedInstanceState.getInt("nativeMovieActorFocusedIndex", 0) : 0;
    savedScrollY = savedInstanceState != null ? savedInstanceState.getInt("nativeMovieActorScrollY", 0) : 0;
    restoreRelatedFocus = savedInstanceState != null && savedInstanceState.getBoolean("nativeMovieActorRelatedFocus", false);
    metrics = MediaUtils.calculateLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setStatusBarColor(Color.TRANSPARENT);
    getWindow().setNavigationBarColor(Color.BLACK);
    GlLog.applyEdgeToEdge(getWindow());
    Window window = getWindow();
    TypedDelegate keyboardController = new TypedDelegate(getWindow().getDecorView());
    // Pick the insets controller matching the running platform version
    int sdk = Build.VERSION.SDK_INT;
    WindowInsetsImpl insetsController;
    if (sdk >= 35) {
      insetsController = new Api35WindowInsets(window, keyboardController);
    } else if (sdk >= 30) {
      insetsController = new Api30WindowInsets(window, keyboardController);
    } else if (sdk >= 26) {
      insetsController = new Api26WindowInsets(window, keyboardController);
    } else if (sdk >= 23) {
      insetsController = new Api23WindowInsets(window, keyboardController);
    } else {
      insetsController = new LegacyWindowInsets(window, keyboardController);
    }
    // Hides the system bars first, then sets how they behave when the user brings them back.
    insetsController.hideSystemBars();
    insetsController.setImmersiveBehavior();

    rootLayout = new FrameLayout(this);
    rootLayout.setBackgroundColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_background));
    rootLayout.setClipChildren(false);
    rootLayout.setClipToPadding(false);
    setContentView(rootLayout);

    contentLayout = new LinearLayout(this);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setPadding(metrics.dp(80), metrics.dp(80), metrics.dp(80), metrics.dp(80));
    contentLayout.setClipChildren(false);
    contentLayout.setClipToPadding(false);

    scrollView = new SmoothScrollView(this);
    scrollView.setFillViewport(false);
    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.setClipChildren(false);
    scrollView.setClipToPadding(false);
    // The scroll view reports viewport size changes through this callback, bound to this activity
    // under the name handleViewportSizeChanged.
    scrollView.scrollHelper = new MovieActivityCallback(2, this, ActorActivity.class, "handleViewportSizeChanged",
        "handleViewportSizeChanged(II)V", 0, 0, 1);
    // Content is full width with wrapped height inside the scroll view, and fillViewport is off,
    // so short content is not stretched to the screen height.
    scrollView.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));
    rootLayout.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));

    // Centered spinner; reload makes it visible each time a load starts.
    progressBar = new ProgressBar(this);
    progressBar.setIndeterminate(true);
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(223, 223, 223)));
    rootLayout.addView(progressBar, new FrameLayout.LayoutParams(metrics.dp(52), metrics.dp(52), Gravity.CENTER));

    // Hidden until needed; holds a message and a retry button that calls reload, so a retry
    // follows the same path as the first load.
    statusPanel = new LinearLayout(this);
    statusPanel.setOrientation(LinearLayout.VERTICAL);
    statusPanel.setGravity(Gravity.CENTER_HORIZONTAL);
    statusPanel.setVisibility(View.GONE);
    statusText = new TextView(this);
    statusText.setGravity(Gravity.CENTER);
    statusText.setTextColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
    statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(28));
    statusText.setIncludeFontPadding(true);
    statusText.setMaxLines(3);
    statusText.setEllipsize(TextUtils.TruncateAt.END);
    statusPanel.addView(statusText, new LinearLayout.LayoutParams(-2, -2));
    retryButton = new Button(this);
    retryButton.setText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_retry));
    retryButton.setAllCaps(false);
    retryButton.setFocusable(true);
    retryButton.setFocusableInTouchMode(true);
    retryButton.setMinWidth(0);
    retryButton.setMinHeight(0);
    retryButton.setGravity(Gravity.CENTER);
    retryButton.setIncludeFontPadding(true);
    retryButton.setPadding(metrics.dp(24), 0, metrics.dp(24), 0);
    retryButton.setTextColor(Color.WHITE);
    retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(25));
    retryButton.setBackground(createFocusBackground(false));
    // On focus the background switches to the primary color; without focus it is white at alpha
    // 38/255.
    retryButton.setOnFocusChangeListener((view, hasFocus) -> retryButton.setBackground(createFocusBackground(hasFocus)));
    retryButton.setOnClickListener(view -> reload());
    LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(metrics.dp(260), metrics.dp(72));
    retryParams.topMargin = metrics.dp(24);
    statusPanel.addView(retryButton, retryParams);
    rootLayout.addView(statusPanel, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

    // One client per activity, built for the origin and closed in onDestroy.
    repository = new ActorClient(origin);
    getOnBackPressedDispatcher().addCallback(this, new HomeBackCallback(this, 0));
    // First load; later loads come only from the retry button.
    reload();
  }

  @Override
  public final void onDestroy() {
    // Bumped first so that the id held by any running or queued load is no longer the latest one.
    requestCounter.incrementAndGet();
    if (relatedGrid != null) relatedGrid.q0();
    // shutdownNow interrupts a running load and discards queued ones.
    loadExecutor.shutdownNow();
    if (repository != null) repository.close();
    super.onDestroy();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putInt("nativeMovieActorFocusedIndex", focusedIndex);
    outState.putInt("nativeMovieActorScrollY", scrollView.getScrollY());
    // True only when the grid exists and one of its views holds focus; onCreate reads this back
    // into restoreRelatedFocus.
    outState.putBoolean("nativeMovieActorRelatedFocus", relatedGrid != null && relatedGrid.hasFocus());
    super.onSaveInstanceState(outState);
  }

  /**
   * Starts a new load: takes a fresh id, drops the previous result, grid and views, shows the
   * spinner and hides the status panel. The LoadRunnable receives the id and this activity.
   */
  public final void reload() {
    int requestId = requestCounter.incrementAndGet();
    actor = null;
    relatedGrid = null;
    relatedAdapter = null;
    relatedFocusable = false;
    contentLayout.removeAllViews();
    progressBar.setVisibility(View.VISIBLE);
    statusPanel.setVisibility(View.GONE);
    loadExecutor.execute(new LoadRunnable(requestId, 0, this));
  }

  /**
   * Rebuilds the whole page from a result, in this order: header row, detail rows, biography,
   * related-works heading, then the grid or an empty message. Finally it posts one runnable to
   * apply the saved scroll and focus.
   */
  public final void showActor(ActorResult result) {
    contentLayout.removeAllViews();
    relatedGrid = null;
    relatedAdapter = null;
    relatedFocusable = false;
    PersonDetail person = result.person;
    CastCredit fallback = result.credit;
    String name = getActorName(result);
    List<MediaInfo> works = result.relatedWorks;

    // Secondary name, shown only when it differs from the displayed one
    String shownName = getActorName(result);
    // The second line shows the original name only when it differs from the shown name; otherwise
    // it shows the credit's name under the same rule, else nothing. Example: blank name, credit
    // name "Lee", original "Li" gives shown "Lee" and second line "Li".
    String role = StringUtils.trim(person.originalName).toString();
    if (StringUtils.isBlank(role) || role.equals(shownName)) {
      role = null;
    }
    if (role == null) {
      String roleFromCredit = fallback != null ? StringUtils.trim(fallback.name).toString() : null;
      role = roleFromCredit != null ? roleFromCredit : "";
      if (StringUtils.isBlank(role) || role.equals(shownName)) {
        role = null;
      }
      if (role == null) {
        role = "";
      }
    }

    // The header row itself takes focus and blocks its children. All four next-focus ids point
    // back to the row, so directional moves do not leave it through default focus search; key
    // handling is left to the CastKeyListener set below.
    creditRow = new LinearLayout(this);
    creditRow.setId(View.generateViewId());
    creditRow.setOrientation(LinearLayout.HORIZONTAL);
    creditRow.setGravity(Gravity.TOP);
    creditRow.setFocusable(true);
    creditRow.setFocusableInTouchMode(true);
    creditRow.setClickable(false);
    creditRow.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    creditRow.setNextFocusLeftId(creditRow.getId());
    creditRow.setNextFocusRightId(creditRow.getId());
    creditRow.setNextFocusUpId(creditRow.getId());
    creditRow.setNextFocusDownId(creditRow.getId());
    creditRow.setClipChildren(false);
    creditRow.setClipToPadding(false);
    creditRow.setOnFocusChangeListener(new CreditFocusListener(0, this));
    creditRow.setOnKeyListener(new CastKeyListener(0, this));

    // Same 240dp as the portrait's layout size, and passed twice into the image request below.
    int portraitSize = metrics.dp(240);
    int radius = metrics.dp(16);
    FrameLayout portrait = new FrameLayout(this);
    portrait.setBackground(DrawableUtils.roundedRect(radius, CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_art_placeholder)));
    portrait.setClipChildren(true);
    portrait.setClipToOutline(true);
    TextView fallbackInitial = new TextView(this);
    // First code point of the name, or "?" when there is none
    String trimmedName = StringUtils.trim(name).toString();
    String initial;
    if (trimmedName.length() == 0) {
      initial = "?";
    } else {
      initial = trimmedName.substring(0, trimmedName.offsetByCodePoints(0, 1));
    }
    fallbackInitial.setText(initial);
    fallbackInitial.setGravity(Gravity.CENTER);
    fallbackInitial.setTextColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
    fallbackInitial.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(72));
    fallbackInitial.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    fallbackInitial.setIncludeFontPadding(true);
    // The initial is added before the image, so the image draws on top of it; both
    // ImageLoadListeners below receive this TextView.
    portrait.addView(fallbackInitial, new FrameLayout.LayoutParams(-1, -1));
    ImageView image = new ImageView(this);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    portrait.addView(image, new FrameLayout.LayoutParams(-1, -1));
    // The person's profilePath is preferred even when it is blank; the credit's URL is used only
    // when profilePath is null. A blank result loads no image and leaves the initial visible.
    String imageUrl = person.profilePath != null ? person.profilePath : fallback != null ? fallback.profileUrl : null;
    if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
      // A cookie header is added only when findProxyAddress returns a non-blank value; otherwise
      // the headers are built empty.
      String headerValue = HportalBoxManager.findProxyAddress(imageUrl);
      HeaderSetBuilder headersBuilder = new HeaderSetBuilder();
      if (!StringUtils.isBlank(headerValue)) {
        headersBuilder.addCookie(headerValue);
      }
      LazyHeaders headers = headersBuilder.build();
      ((GlideRequestBuilder) ((GlideRequestBuilder) ((GlideRequestBuilder) Glide.with(this).load(new ImageUrl(imageUrl, headers))
          .r(portraitSize, portraitSize))
          .t(new ColorDrawable(Color.TRANSPARENT)))
          .j(new ColorDrawable(Color.TRANSPARENT)))
          .E(new CompositeRequestListener(
              new ImageLoadListener(fallbackInitial, 0),
              new ImageLoadListener(fallbackInitial, 1)
          ))
          .L(image);
    }
    // Added last, so the 2dp stroke (white at alpha 77/255) draws above both the initial and the
    // image.
    focusBorder = DrawableUtils.roundedRect(radius, Color.TRANSPARENT);
    focusBorder.setStroke(metrics.dp(2), Color.argb(77, 255, 255, 255));
    View border = new View(this);
    border.setBackground(focusBorder);
    border.setClickable(false);
    portrait.addView(border, new FrameLayout.LayoutParams(-1, -1));
    creditRow.addView(portrait, new LinearLayout.LayoutParams(metrics.dp(240), metrics.dp(240)));

    LinearLayout textColumn = new LinearLayout(this);
    textColumn.setOrientation(LinearLayout.VERTICAL);
    textColumn.setGravity(Gravity.TOP);
    textColumn.setPadding(0, metrics.dp(8), 0, 0);
    TextView nameView = new TextView(this);
    nameView.setText(name);
    nameView.setTextColor(Color.WHITE);
    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(40));
    nameView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    nameView.setIncludeFontPadding(true);
    nameView.setMaxLines(1);
    nameView.setEllipsize(TextUtils.TruncateAt.END);
    textColumn.addView(nameView, new LinearLayout.LayoutParams(-2, -2));
    if (!StringUtils.isBlank(role)) {
      TextView roleView = new TextView(this);
      roleView.setText(role);
      roleView.setTextColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
      roleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(32));
      roleView.setIncludeFontPadding(true);
      roleView.setMaxLines(1);
      roleView.setEllipsize(TextUtils.TruncateAt.END);
      LinearLayout.LayoutParams roleParams = new LinearLayout.LayoutParams(-2, -2);
      roleParams.topMargin = metrics.dp(4);
      textColumn.addView(roleView, roleParams);
    }
    // Zero width with weight 1 lets the text column take whatever width is left after the 240dp
    // portrait and the 32dp start margin.
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
    textParams.setMarginStart(metrics.dp(32));
    creditRow.addView(textColumn, textParams);
    // Fixed at 240dp, matching the portrait, so long names cannot make the row taller.
    contentLayout.addView(creditRow, new LinearLayout.LayoutParams(-1, metrics.dp(240)));

    // Detail rows are birthday, death date and birthplace, in that order, each added only when
    // non-blank after trimming.
    ArrayList<Pair2> details = new ArrayList<>();
    String birthday = StringUtils.trim(person.birthday).toString();
    if (StringUtils.isBlank(birthday)) {
      birthday = null;
    }
    if (birthday != null) {
      details.add(new Pair2(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_birthday), birthday));
    }
    String deathday = StringUtils.trim(person.deathday).toString();
    if (StringUtils.isBlank(deathday)) {
      deathday = null;
    }
    if (deathday != null) {
      details.add(new Pair2(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_deathday), deathday));
    }
    String placeOfBirth = StringUtils.trim(person.placeOfBirth).toString();
    if (StringUtils.isBlank(placeOfBirth)) {
      placeOfBirth = null;
    }
    if (placeOfBirth != null) {
      details.add(new Pair2(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_place_of_birth), placeOfBirth));
    }
    ArrayList<Pair2> info = details;
    if (!info.isEmpty()) {
      LinearLayout infoRows = new LinearLayout(this);
      infoRows.setOrientation(LinearLayout.VERTICAL);
      infoRows.setClipChildren(false);
      infoRows.setClipToPadding(false);
      int index = 0;
      ListIterator<Pair2> entries = info.listIterator();
      while (entries.hasNext()) {
        Pair2 entry = entries.next();
        // Only rows after the first get the 40dp gap, so the block's own 52dp margin sets the
        // spacing above its first row.
        int currentIndex = index++;
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView labelView = makeTextView((String) entry.first, 26, CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
        TextView valueView = makeTextView((String) entry.second, 26, Color.WHITE);
        valueView.setMaxLines(4);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(labelView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-1, -2);
        valueParams.topMargin = metrics.dp(16);
        row.addView(valueView, valueParams);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        if (currentIndex > 0) {
          rowParams.topMargin = metrics.dp(40);
        }
        infoRows.addView(row, rowParams);
      }
      LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-1, -2);
      infoParams.topMargin = metrics.dp(52);
      contentLayout.addView(infoRows, infoParams);
    }

    String biography = StringUtils.trim(person.biography).toString();
    if (StringUtils.isBlank(biography)) {
      biography = null;
    }
    if (biography != null) {
      LinearLayout biographySection = new LinearLayout(this);
      biographySection.setOrientation(LinearLayout.VERTICAL);
      biographySection.setClipChildren(false);
      biographySection.setClipToPadding(false);
      String biographyTitle = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_biography);
      TextView biographyLabel = makeTextView(biographyTitle, 26, CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
      biographySection.addView(biographyLabel, new LinearLayout.LayoutParams(-1, -2));
      TextView biographyText = makeTextView(biography, 26, Color.WHITE);
      biographyText.setLineSpacing(metrics.dp(4), 1.0f);
      LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(-1, -2);
      textLayout.topMargin = metrics.dp(16);
      biographySection.addView(biographyText, textLayout);
      LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(-1, -2);
      // The header row is the only child until details are added. A count above 1 means detail
      // rows came first and the biography gets 40dp; otherwise it gets 52dp directly under the
      // header. Example: no details gives count 1 and 52dp.
      sectionParams.topMargin = metrics.dp(contentLayout.getChildCount() > 1 ? 40 : 52);
      contentLayout.addView(biographySection, sectionParams);
    }

    // The heading is added even when there are no related works.
    TextView title = makeTextView(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_related_works), 36, Color.WHITE);
    title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
    titleParams.topMargin = metrics.dp(60);
    contentLayout.addView(title, titleParams);

    // With no works, relatedGrid stays null, so selectRelatedItem returns early and the posted
    // runnable is told not to restore grid focus.
    if (works.isEmpty()) {
      TextView emptyText = makeTextView(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_no_related_works), 26, CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
      LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, -2);
      emptyParams.topMargin = metrics.dp(24);
      contentLayout.addView(emptyText, emptyParams);
    } else {
      CastSource cardMetrics = CastSource.copy(metrics, 0, metrics.dp(300), metrics.dp(448), 0, 0, metrics.dp(100), 7667);
      // One card item per MediaInfo, in list order, built with MovieCards.fromMovie.
      ArrayList<NativeMovieItem> items = new ArrayList<>(CollectionSizes.sizeOrDefault(works));
      Iterator<MediaInfo> iterator = works.iterator();
      while (iterator.hasNext()) {
        items.add(MovieCards.fromMovie(iterator.next()));
      }
      // Adapter callbacks are bound to this activity under the names handleRelatedDirection and
      // openRelatedMedia.
      relatedAdapter = new NativeMovieCardAdapter(cardMetrics, CardStyle.POSTER, new ResultCallback(1, this),
          new MovieActivityCallback(2, this, ActorActivity.class, "handleRelatedDirection", "handleRelatedDirection(II)V", 0, 0,
              0),
          new DispatchingCallback(1, this, ActorActivity.class, "openRelatedMedia",
              "openRelatedMedia(Lcom/lorrevex/app/nativemovie/NativeMovieItem;)V", 0, 0, 0),
          false, 32);
      relatedAdapter.replaceItems(items);
      relatedGrid = new HorizontalGridView(this);
      relatedGrid.setNumRows(1);
      relatedGrid.setHorizontalSpacing(metrics.dp(32));
      relatedGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
      relatedGrid.setHorizontalScrollBarEnabled(false);
      relatedGrid.setClipChildren(false);
      relatedGrid.setClipToPadding(false);
      // A null item animator means item changes apply without animation.
      relatedGrid.setItemAnimator(null);
      relatedGrid.setPadding(0, metrics.dp(24), 0, metrics.dp(24));
      // The grid starts closed to focus with descendants blocked, so D-pad search cannot enter it
      // until selectRelatedItem opens it.
      relatedGrid.setFocusable(false);
      relatedGrid.setFocusableInTouchMode(false);
      relatedGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      relatedGrid.setAdapter(relatedAdapter);
      // Height is one card (posterCardHeight plus infoHeight) plus 48dp, which covers the 24dp top
      // and 24dp bottom padding set above.
      LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, cardMetrics.posterCardHeight + cardMetrics.infoHeight + metrics.dp(48));
      gridParams.topMargin = metrics.dp(24);
      contentLayout.addView(relatedGrid, gridParams);
    }

    // The values are captured before the fields reset below, so the posted runnable still gets
    // them while a later showActor (for example after a retry) starts from defaults.
    boolean restoreRelated = restoreRelatedFocus && !works.isEmpty();
    int scrollY = savedScrollY;
    // Runs later on the main thread, after this method has added all the views.
    scrollView.post(new ActivityRunnable(restoreRelated, scrollY, this, result));
    restoreRelatedFocus = false;
    savedScrollY = 0;
  }

  /**
   * Moves focus to the header row and scrolls to the top, either animated or at once. If the row
   * is not attached yet, the call is reposted with FocusCreditTask and nothing else changes this
   * time.
   */
  public final void focusCreditRow(boolean animated) {
    if (creditRow == null) return;
    restoreRelatedFocus = false;
    if (!creditRow.isAttachedToWindow()) {
      creditRow.post(new FocusCreditTask(this, animated));
      return;
    }
    // Closes the grid to focus again, matching the state it was built in, so focus cannot fall
    // back into it.
    relatedFocusable = false;
    if (relatedGrid != null) {
      relatedGrid.q0();
      relatedGrid.clearFocus();
      relatedGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
      relatedGrid.setFocusable(false);
      relatedGrid.setFocusableInTouchMode(false);
    }
    // requestFocus runs with nestedScrollDepth raised by one, and the finally block restores it
    // even if requestFocus throws; the scroll to the top is then done explicitly below.
    scrollView.nestedScrollDepth++;
    try {
      creditRow.requestFocus();
    } finally {
      scrollView.nestedScrollDepth--;
    }
    if (animated) {
      scrollView.animateScrollTo(0);
    } else {
      scrollView.jumpToScrollY(0);
    }
  }

  /**
   * Opens the grid to focus and asks the adapter to focus one item. Nothing happens when no grid
   * was built, which is the case when there are no related works.
   */
  public final void selectRelatedItem(int position, boolean scrollToTop) {
    if (relatedGrid == null || relatedAdapter == null) return;
    if (relatedGrid != null) {
      relatedFocusable = true;
      relatedGrid.setFocusable(true);
      relatedGrid.setFocusableInTouchMode(true);
      relatedGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
    // Clamps into 0 to size-1. Example: with 5 items, 9 becomes 4 and -1 becomes 0.
    int safePosition = MediaUtils.coerceIn(position, 0, relatedAdapter.items.size() - 1);
    focusedIndex = safePosition;
    // revision is incremented before the call, so each focus request carries a new number.
    relatedAdapter.requestFocusAt(relatedGrid, safePosition, ++relatedAdapter.revision);
    if (scrollToTop) {
      relatedGrid.post(new MainThreadTask(relatedGrid, safePosition, this, 0));
    }
  }

  /**
   * Builds a new rounded drawable with a 12dp radius on every call; used for the retry button in
   * both focus states.
   */
  public final GradientDrawable createFocusBackground(boolean focused) {
    int backgroundColor = focused ? CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_primary) : Color.argb(38, 255, 255, 255);
    return DrawableUtils.roundedRect(metrics.dp(12), backgroundColor);
  }

  /**
   * Uses the first non-blank of: the person's name, the credit's name, the original name, then the
   * localized "unknown" string. Example: name "  " with no credit falls through "" to the original
   * name.
   */
  public final String getActorName(ActorResult result) {
    String name = StringUtils.trim(result.person.name).toString();
    if (StringUtils.isBlank(name)) {
      name = result.credit != null ? StringUtils.trim(result.credit.name).toString() : null;
      name = name != null ? name : "";
    }
    if (StringUtils.isBlank(name)) {
      name = StringUtils.trim(result.person.originalName).toString();
    }
    if (StringUtils.isBlank(name)) {
      name = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_actor_unknown);
    }
    return name;
  }

  /**
   * Text size is the given value passed through metrics.dp and applied in pixels. Gravity 8388611
   * is Gravity.START, with unlimited lines and no ellipsis; callers such as the detail rows set
   * their own limits afterwards.
   */
  public final TextView makeTextView(String textValue, int textSize, int color) {
    TextView view = new TextView(this);
    view.setText(textValue);
    view.setTextColor(color);
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(textSize));
    view.setIncludeFontPadding(true);
    view.setGravity(8388611);
    view.setMaxLines(Integer.MAX_VALUE);
    view.setEllipsize(null);
    return view;
  }
}
