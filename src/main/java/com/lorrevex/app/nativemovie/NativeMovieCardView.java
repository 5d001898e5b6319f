/*
 * Builds and fills one focusable media card: an artwork area with rating, resolution, progress,
 * genre and folder overlays, and a title and subtitle block below it. The constructor builds the
 * whole view tree once. bindItem then fills it from a NativeMovieItem, and reset clears it so the
 * card can be reused. Images load through Glide in loadImage, which tags each request with the
 * card's current requestId; bindItem and reset both change that id. setFocusState is shared by
 * binding, resetting and setFocusedAppearance, and it drives scale, elevation and border stroke.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.bumptech.glide.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.Intrinsics;
import unnamed.Triple;
import unnamed.KeyMapper;
import unnamed.NativeMovieItem;
import unnamed.CastSource;
import unnamed.SortKeyFn;
import unnamed.HeightLayoutParams;
import unnamed.NativeMovieLabels;
import unnamed.MediaKind;
import unnamed.NativeMovieSeasonSummary;
import unnamed.CardStyle;
import unnamed.CallbackListener;
import unnamed.CompositeRequestListener;
import unnamed.GlideRequestBuilder;
import unnamed.RequestBuilderBase;
import unnamed.HeaderSetBuilder;
import unnamed.LazyHeaders;
import unnamed.ImageUrl;
import unnamed.HportalBoxManager;
import unnamed.Preconditions;
import unnamed.StringUtils;
import unnamed.CollectionUtils;
import unnamed.CollectionOps;
import unnamed.CollectionUtils2;
import unnamed.MediaUtils;
import com.bumptech.glide.Glide;
import unnamed.DrawableUtils;

public final class NativeMovieCardView extends FrameLayout {

  /**
   * One interpolator shared by every card, used only by the animated branch of setFocusState.
   */
  public static final DecelerateInterpolator decelerateInterpolator =
      new DecelerateInterpolator();

  public final ImageView coverView;
  public final NativeMovieDefaultCoverView defaultCover;
  public final GridLayout mosaicGrid;
  /**
   * Holds the ImageViews of the current mosaic tiles so that clearMosaicImages can clear their
   * Glide requests before the tiles are rebuilt or the card is reset.
   */
  public final ArrayList mosaicImages = new ArrayList();
  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout textContainer;
  public final FrameLayout progressTrack;
  public final View progressFill;

  public final TextView resolutionText;

  public final LinearLayout ratingRow;
  public final TextView ratingText;

  public final TextView overlayText;

  public final TextView itemCountText;

  public final ImageView folderIcon;

  /**
   * Size of the artwork area only, taken from sizes by cardType; the card's own height adds
   * sizes.infoHeight unless the style is GENRE.
   */
  public final int cardWidth,
  cardHeight;
  /**
   * Stroke drawable of the border view; setFocusState edits it in place to change width and color.
   */
  public final GradientDrawable borderDrawable;
  public final Context context;
  public final CastSource sizes;
  public final CardStyle cardType;
  public final boolean episodeMode;

  /**
   * Incremented by every bindItem and reset, and passed to loadImage as requestKey, so keys from
   * earlier binds no longer match the current value.
   */
  public int requestId;
  /**
   * Stays within 0 to 100 whenever bindItem sets it, and reset sets it to 0; updateProgressWidth
   * reads it to size the progress fill.
   */
  public int progressPercent;

  /**
   * Convenience constructor: POSTER style, no episode mode, and 28 and 24 as the title and
   * subtitle size inputs to sizes.dp.
   */
  public NativeMovieCardView(Context context, CastSource sizes) {
    this(context, sizes, CardStyle.POSTER, false, 28, 24);
  }

  public NativeMovieCardView(
      Context context,
      CastSource sizes,
      CardStyle cardType,
      boolean episodeMode,
      int titleTextSizeDp,
      int subtitleTextSizeDp
  ) {
    super(context);
    this.context = context;
    this.sizes = sizes;
    this.cardType = cardType;
    this.episodeMode = episodeMode;
    // Height and width are chosen by the ordinal of cardType, so the order of CardStyle constants
    // must stay in line with these cases.
    this.cardHeight = switch (cardType.ordinal()) {
      case 0 -> {
        yield sizes.posterCardHeight;
      }
      case 1 -> {
        yield sizes.landscapeCardHeight;
      }
      case 2 -> {
        yield sizes.genreCardHeight;
      }
      default -> {
        Preconditions.noWhenBranchMatched();
        throw null;
      }
    };
    this.cardWidth = switch (cardType.ordinal()) {
      case 0 -> {
        yield sizes.posterCardWidth;
      }
      case 1 -> {
        yield sizes.landscapeCardWidth;
      }
      case 2 -> {
        yield sizes.genreCardWidth;
      }
      default -> {
        Preconditions.noWhenBranchMatched();
        throw null;
      }
    };
    setId(View.generateViewId());
    setFocusable(true);
    setFocusableInTouchMode(true);
    if (Build.VERSION.SDK_INT >= 26) {
      setDefaultFocusHighlightEnabled(false);
    }
    setClipChildren(false);
    setClipToPadding(false);
    // The card takes focus itself rather than any child; setClipChildren(false) above lets
    // children draw outside the card's bounds.
    setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    // For GENRE cards the layout height leaves out infoHeight, since bindItem hides the text block
    // for that style.
    setLayoutParams(
        new HeightLayoutParams(
            cardWidth,
            cardHeight + (cardType == CardStyle.GENRE ? 0 : sizes.infoHeight)
        )
    );
    int radius = sizes.dp(Integer.valueOf(16));

    // Rounded background plus setClipToOutline clips everything inside, artwork and border alike,
    // to the same corner radius.
    FrameLayout borderBody = new FrameLayout(context);
    borderBody.setBackground(
        DrawableUtils.roundedRect(
            radius,
            CollectionUtils2.getColor(
                borderBody.getContext(),
                R.color.native_movie_art_placeholder
            )
        )
    );
    borderBody.setClipToOutline(true);
    addView(borderBody, new FrameLayout.LayoutParams(cardWidth, cardHeight));

    FrameLayout artContainer = new FrameLayout(context);
    borderBody.addView(artContainer, new FrameLayout.LayoutParams(-1, -1));

    ImageView coverImage = new ImageView(context);
    coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    coverImage.setImageDrawable(
        new ColorDrawable(
            CollectionUtils2.getColor(
                coverImage.getContext(),
                R.color.native_movie_art_placeholder
            )
        )
    );
    this.coverView = coverImage;
    artContainer.addView(coverView, new FrameLayout.LayoutParams(-1, -1));

    // A vertical dark gradient over the cover, from nearly clear at the top to darker at the
    // bottom, so the overlays drawn later stay readable.
    View shade = new View(context);
    shade.setBackground(
        new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {
              Color.argb(8, 0, 0, 0),
              Color.argb(132, 0, 0, 0)
            }
        )
    );
    artContainer.addView(shade, new FrameLayout.LayoutParams(-1, -1));

    NativeMovieDefaultCoverView defaultCoverView = new NativeMovieDefaultCoverView(
        context,
        CollectionUtils2.getColor(context, R.color.native_movie_art_placeholder),
        sizes.dp(Integer.valueOf(96))
    );
    // Starts INVISIBLE (4), not GONE; bindItem and loadImage decide when it shows.
    defaultCoverView.setVisibility(4);
    this.defaultCover = defaultCoverView;
    artContainer.addView(defaultCover, new FrameLayout.LayoutParams(-1, -1));

    // Starts GONE; bindItem sets the real column and row counts for the number of tiles before
    // filling it.
    GridLayout mosaic = new GridLayout(context);
    mosaic.setColumnCount(2);
    mosaic.setRowCount(2);
    mosaic.setVisibility(8);
    int mosaicPadding = sizes.dp(Integer.valueOf(6));
    mosaic.setPadding(mosaicPadding, mosaicPadding, mosaicPadding, mosaicPadding);
    this.mosaicGrid = mosaic;
    artContainer.addView(mosaicGrid, new FrameLayout.LayoutParams(-1, -1));

    TextView rating = createTextView(
        CollectionUtils2.getColor(context, R.color.native_movie_rating),
        sizes.dp(Integer.valueOf(21))
    );
    this.ratingText = rating;

    LinearLayout ratingPill = new LinearLayout(context);
    ratingPill.setOrientation(LinearLayout.HORIZONTAL);
    ratingPill.setGravity(Gravity.CENTER_VERTICAL);
    ratingPill.setPadding(
        sizes.dp(Integer.valueOf(12)),
        sizes.dp(Integer.valueOf(9)),
        sizes.dp(Integer.valueOf(12)),
        sizes.dp(Integer.valueOf(9))
    );
    ratingPill.setBackground(
        DrawableUtils.roundedRect(
            sizes.dp(Integer.valueOf(6)),
            Color.argb(158, 0, 0, 0)
        )
    );

    ImageView starIcon = new ImageView(ratingPill.getContext());
    starIcon.setImageResource(R.drawable.ic_native_movie_star);
    ratingPill.addView(
        starIcon,
        new LinearLayout.LayoutParams(
            sizes.dp(Integer.valueOf(18)),
            sizes.dp(Integer.valueOf(18))
        )
    );

    LinearLayout.LayoutParams ratingLayout = new LinearLayout.LayoutParams(-2, -2);
    ratingLayout.setMarginStart(sizes.dp(Integer.valueOf(5)));
    ratingPill.addView(ratingText, ratingLayout);

    this.ratingRow = ratingPill;
    // Gravity 8388659 is Android's START|TOP, so the rating pill sits in the top-start corner with
    // 12-unit margins.
    FrameLayout.LayoutParams ratingPillLayout = new FrameLayout.LayoutParams(
        -2,
        -2,
        8388659
    );
    ratingPillLayout.leftMargin = sizes.dp(Integer.valueOf(12));
    ratingPillLayout.topMargin = sizes.dp(Integer.valueOf(12));
    artContainer.addView(ratingRow, ratingPillLayout);

    int progressHeight = sizes.dp(Integer.valueOf(6));
    int progressMargin = sizes.dp(Integer.valueOf(12));
    // Half the bar height, so both the track and the fill have fully rounded ends.
    float progressRadius = progressHeight / 2.0F;

    FrameLayout progressBg = new FrameLayout(context);
    progressBg.setBackground(
        DrawableUtils.roundedRect(progressRadius, Color.argb(153, 255, 255, 255))
    );
    // The track clips its child so the fill stays inside the rounded track shape.
    progressBg.setClipChildren(true);
    progressBg.setClipToPadding(true);
    progressBg.setClipToOutline(true);
    this.progressTrack = progressBg;

    View progress = new View(context);
    progress.setBackground(
        DrawableUtils.roundedRect(
            progressRadius,
            CollectionUtils2.getColor(progress.getContext(), R.color.native_movie_primary)
        )
    );
    this.progressFill = progress;
    // The fill starts at width 0; only updateProgressWidth changes it.
    progressTrack.addView(progressFill, new FrameLayout.LayoutParams(0, -1));

    // Full-width bar at the bottom (gravity 80 is BOTTOM), inset by the same margin on the left,
    // right and bottom.
    FrameLayout.LayoutParams progressLayout = new FrameLayout.LayoutParams(
        -1,
        progressHeight,
        80
    );
    progressLayout.leftMargin = progressMargin;
    progressLayout.rightMargin = progressMargin;
    progressLayout.bottomMargin = progressMargin;
    artContainer.addView(progressTrack, progressLayout);

    TextView resolution = createTextView(
        -1,
        sizes.dp(Integer.valueOf(18))
    );
    this.resolutionText = resolution;
    int hPadding = sizes.dp(Integer.valueOf(10));
    int vPadding = sizes.dp(Integer.valueOf(9));
    resolution.setPadding(hPadding, vPadding, hPadding, vPadding);
    resolution.setBackground(
        DrawableUtils.roundedRect(
            sizes.dp(Integer.valueOf(6)),
            Color.argb(158, 0, 0, 0)
        )
    );
    // Gravity 8388693 is END|BOTTOM, the same corner as the progress bar, sharing its margins.
    FrameLayout.LayoutParams resolutionLayout = new FrameLayout.LayoutParams(
        -2,
        -2,
        8388693
    );
    resolutionLayout.rightMargin = progressMargin;
    resolutionLayout.bottomMargin = progressMargin;
    artContainer.addView(resolutionText, resolutionLayout);

    TextView overlay = createTextView(
        -1,
        sizes.dp(Integer.valueOf(38))
    );
    this.overlayText = overlay;
    overlayText.setTypeface(overlayText.getTypeface(), Typeface.BOLD);
    overlayText.setGravity(17);
    // Gravity 17 centers the bold overlay text; bindItem shows it only on GENRE cards.
    artContainer.addView(overlayText, new FrameLayout.LayoutParams(-1, -2, 17));

    TextView counter = createTextView(
        -1,
        sizes.dp(Integer.valueOf(28))
    );
    this.itemCountText = counter;
    itemCountText.setGravity(8388693);
    FrameLayout.LayoutParams counterLayout = new FrameLayout.LayoutParams(
        -2,
        -2,
        8388693
    );
    counterLayout.rightMargin = sizes.dp(Integer.valueOf(18));
    counterLayout.bottomMargin = sizes.dp(Integer.valueOf(14));
    artContainer.addView(itemCountText, counterLayout);

    ImageView folder = new ImageView(context);
    folder.setImageResource(R.drawable.ic_native_movie_folder);
    folder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    this.folderIcon = folder;
    artContainer.addView(
        folderIcon,
        new FrameLayout.LayoutParams(
            sizes.dp(Integer.valueOf(88)),
            sizes.dp(Integer.valueOf(88)),
            17
        )
    );

    // Transparent fill with only a stroke; the border view is added to borderBody after the art so
    // it draws on top of it.
    GradientDrawable strokeDrawable = DrawableUtils.roundedRect(radius, 0);
    strokeDrawable.setStroke(
        sizes.dp(Integer.valueOf(2)),
        Color.argb(77, 255, 255, 255)
    );
    this.borderDrawable = strokeDrawable;

    View border = new View(context);
    border.setBackground(borderDrawable);
    borderBody.addView(border, new FrameLayout.LayoutParams(-1, -1));

    LinearLayout textBlock = new LinearLayout(context);
    textBlock.setOrientation(LinearLayout.VERTICAL);
    textBlock.setPadding(0, sizes.dp(Integer.valueOf(10)), 0, 0);
    this.textContainer = textBlock;

    // A top margin equal to cardHeight places the text block directly below the artwork, inside
    // the extra infoHeight of the card.
    FrameLayout.LayoutParams textLayout = new FrameLayout.LayoutParams(
        cardWidth,
        sizes.infoHeight
    );
    textLayout.topMargin = cardHeight;
    addView(textContainer, textLayout);

    TextView title = new TextView(context);
    this.titleText = title;
    titleText.setTextColor(-1);
    titleText.setTextSize(0, sizes.dp(Integer.valueOf(titleTextSizeDp)));
    titleText.setTypeface(titleText.getTypeface(), Typeface.NORMAL);
    titleText.setIncludeFontPadding(true);
    titleText.setSingleLine(true);
    titleText.setMaxLines(1);
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    textContainer.addView(
        titleText,
        new LinearLayout.LayoutParams(-1, sizes.dp(Integer.valueOf(40)))
    );

    TextView subtitle = new TextView(context);
    this.subtitleText = subtitle;
    subtitleText.setTextColor(
        CollectionUtils2.getColor(subtitle.getContext(), R.color.native_movie_text_secondary)
    );
    subtitleText.setTextSize(0, sizes.dp(Integer.valueOf(subtitleTextSizeDp)));
    subtitleText.setIncludeFontPadding(true);
    subtitleText.setSingleLine(true);
    subtitleText.setMaxLines(1);
    subtitleText.setEllipsize(TextUtils.TruncateAt.END);

    LinearLayout.LayoutParams subtitleLayout = new LinearLayout.LayoutParams(
        -1,
        sizes.dp(Integer.valueOf(32))
    );
    subtitleLayout.topMargin = sizes.dp(Integer.valueOf(4));
    textContainer.addView(subtitleText, subtitleLayout);
  }

  /**
   * Sizes the progress fill as progressPercent of the track's current width and changes the layout
   * params only when the width differs, which avoids needless relayouts. Example: track width 300
   * and progressPercent 33 give round(9900 / 100f) = 99 pixels. Before the track is laid out its
   * width is 0, so the fill becomes 0.
   */
  public final void updateProgressWidth() {
    View fill = progressFill;
    ViewGroup.LayoutParams layoutParams = fill.getLayoutParams();

    // Quietly does nothing if the fill's params are not FrameLayout params.
    FrameLayout.LayoutParams fillParams = null;
    if (layoutParams instanceof FrameLayout.LayoutParams) {
      fillParams = (FrameLayout.LayoutParams) layoutParams;
    }
    if (fillParams == null) {
      return;
    }

    int targetWidth = ((View)progressTrack).getWidth() > 0
        ? Math.round(((View)progressTrack).getWidth() * progressPercent / 100f)
        : 0;
    if (fillParams.width != targetWidth) {
      fillParams.width = targetWidth;
      fill.setLayoutParams(fillParams);
    }
  }

  /**
   * Fills every part of the card from item: title, subtitle, badges, progress, which art layer to
   * show, and the image loads. Visibility is set explicitly in every branch, so a card reused for
   * a different item shows no leftovers. The requestKey taken here goes into every load started in
   * this call.
   */
  public final void bindItem(NativeMovieItem item) {
    Collection mosaicImageUrls = item.imageUrls;
    int durationSeconds = item.durationSeconds;
    int progressSeconds = item.progressSeconds;
    Number count = item.count;
    String score = item.score;
    String itemType = item.itemType;
    MediaKind browseMode = item.kind;
    String quality = item.quality;
    String title = item.title;
    int requestKey = ++requestId;
    // Drops any focused look without animation, so a reused card starts at normal scale and
    // border.
    setFocusState(false, false);

    String resolvedTitle = title;
    // In episode mode an Episode card shows its series title, when that title is non-blank after
    // trimming, in place of the episode title.
    if (episodeMode && Intrinsics.areEqual(itemType, "Episode")) {
      String seriesTitle = StringUtils.trim(item.seriesTitle).toString();
      if (!StringUtils.isBlank(seriesTitle)) {
        resolvedTitle = seriesTitle;
      }
    }
    titleText.setText(resolvedTitle);

    Resources resources = context.getResources();
    int seasonNumber = item.seasonNumber;
    int episodeNumber = item.episodeNumber;
    // The item's date is the default subtitle; item types not covered below keep it.
    String subtitleText = item.date;
    switch (itemType) {
      case "Season" -> {
        int episodeCount = item.seasonEpisodeCount;
        // A Season card with seasonNumber 2 and 10 episodes uses the season-with-total string;
        // with 0 episodes it uses the season-only string; with seasonNumber 0 or less the date
        // stays.
        subtitleText = seasonNumber > 0
            ? episodeCount > 0
                ? resources.getString(
                    R.string.native_movie_media_meta_season_with_episode_total,
                    seasonNumber,
                    episodeCount
                )
                : resources.getString(R.string.native_movie_media_meta_season, seasonNumber)
            : subtitleText;
      }
      case "Episode" -> {
        // For an Episode with episodeNumber above 0, a negative seasonNumber gives the
        // episode-only string; any other seasonNumber, 0 included, gives the season-and-episode
        // string.
        subtitleText = episodeNumber > 0
            ? seasonNumber < 0
                ? resources.getString(R.string.native_movie_episode_number, episodeNumber)
                : resources.getString(
                    R.string.native_movie_media_meta_episode,
                    seasonNumber,
                    episodeNumber
                )
            : subtitleText;
      }
      case "Series" -> {
        // Seasons are sorted first, so the first and last elements are the ends of the range built
        // below.
        List seasonItems = CollectionUtils.sortedWith(
            item.seasonItems,
            new KeyMapper(10, new KeyMapper(9, new SortKeyFn(15)))
        );
        if (seasonItems.isEmpty()) {
          subtitleText = resources.getString(R.string.native_movie_series);
        } else if (seasonItems.size() == 1) {
          NativeMovieSeasonSummary season = (NativeMovieSeasonSummary)
              CollectionUtils.first(seasonItems);
          int localEpisodes = season.localEpisodeCount;
          // Prefers the local episode count when it is positive and otherwise falls back to the
          // season's episode count; if both are 0 or less, no episode label is made.
          Integer total = localEpisodes > 0 ? Integer.valueOf(localEpisodes) : null;
          int seasonEpisodes = total != null ? total : season.seasonEpisodeCount;
          String seriesTitle = NativeMovieLabels.labelOf(season);
          Integer episodeTotal = seasonEpisodes > 0 ? Integer.valueOf(seasonEpisodes) : null;
          String episodeLabel = episodeTotal != null
              ? resources.getString(
                  R.string.native_movie_series_episode_total,
                  episodeTotal.intValue()
              )
              : null;
          subtitleText = StringUtils.isBlank(seriesTitle) ? null : seriesTitle;
          // Joins the non-null parts with a middle dot. Example: episode total 10 and label
          // "Season 1" give the episode-total string, a middle dot, then "Season 1"; a blank label
          // leaves just the episode part, and if nothing is left the generic series string is
          // used.
          subtitleText = CollectionUtils.joinToString(
              CollectionOps.filterNotNull(
                  new String[] {
                    episodeLabel,
                    subtitleText
                  }
              ),
              " \u00b7 ",
              null,
              62
          );
          if (StringUtils.isBlank(subtitleText)) {
            subtitleText = resources.getString(R.string.native_movie_series);
          }
        } else {
          String firstTitle = NativeMovieLabels.labelOf(
              (NativeMovieSeasonSummary) CollectionUtils.first(seasonItems)
          );
          String lastTitle = NativeMovieLabels.labelOf(
              (NativeMovieSeasonSummary) seasonItems.get(seasonItems.size() - 1)
          );
          // Example: labels "S1" and "S3" give "S1 - S3"; equal labels give one label; if one
          // label is blank the other is used alone; if both are blank the blank result becomes
          // null below.
          String seasonRange = StringUtils.isBlank(firstTitle) || StringUtils.isBlank(lastTitle)
              ? StringUtils.isBlank(firstTitle) ? lastTitle : firstTitle
              : firstTitle.equals(lastTitle) ? firstTitle : firstTitle + " - " + lastTitle;
          subtitleText = CollectionUtils.joinToString(
              CollectionOps.filterNotNull(
                  new String[] {
                    resources.getString(
                        R.string.native_movie_series_season_total,
                        seasonItems.size()
                    ),
                    StringUtils.isBlank(seasonRange) ? null : seasonRange
                  }
              ),
              " \u00b7 ",
              null,
              62
          );
          if (StringUtils.isBlank(subtitleText)) {
            subtitleText = resources.getString(R.string.native_movie_series);
          }
        }
      }
      default -> {
      }
    }
    // Both null and blank subtitles hide the subtitle view (GONE), so the title keeps its place.
    this.subtitleText.setText(subtitleText);
    this.subtitleText.setVisibility(
        subtitleText != null && !StringUtils.isBlank(subtitleText)
            ? 0
            : 8
    );

    textContainer.setVisibility(cardType == CardStyle.GENRE ? 8 : 0);

    // Rating and resolution badges are hidden in episode mode and whenever their text is null or
    // blank.
    ratingRow.setVisibility(
        !episodeMode && score != null && !StringUtils.isBlank(score)
            ? 0
            : 8
    );
    ratingText.setText(score != null ? score : "");

    resolutionText.setVisibility(
        !episodeMode && quality != null && !StringUtils.isBlank(quality)
            ? 0
            : 8
    );
    // The value "OTHER" is swapped for a localized string; any other quality is shown as given.
    resolutionText.setText(
        Intrinsics.areEqual(quality, "OTHER")
            ? context.getString(R.string.native_movie_resolution_other)
            : quality != null ? quality : ""
    );

    // Only GENRE cards use the centered overlay and the item count, matching the hidden text block
    // and shorter layout height for that style.
    overlayText.setVisibility(cardType == CardStyle.GENRE ? 0 : 8);
    overlayText.setText(title);

    itemCountText.setVisibility(
        cardType == CardStyle.GENRE && count != null ? 0 : 8
    );
    String countLabel = count != null
        ? context.getString(R.string.native_movie_item_count, count.intValue())
        : null;
    itemCountText.setText(countLabel != null ? countLabel : "");

    // The progress bar appears only in episode mode when both progress and duration are positive,
    // which also rules out division by zero below.
    boolean hasProgress = episodeMode && progressSeconds > 0 && durationSeconds > 0;
    boolean shouldShowProgress = hasProgress && progressSeconds > 0 && durationSeconds > 0;
    int progressPercentValue = 0;
    if (shouldShowProgress) {
      // Example: 1800 s of 5400 s gives 33.33, which rounds to 33. The range checks keep the
      // rounding inside int range, and coerceIn keeps values over 100, such as progress past the
      // duration, at 100.
      double rawProgress = (double) progressSeconds / durationSeconds * 100.0;
      if (Double.isNaN(rawProgress)) {
        throw new IllegalArgumentException("Cannot round NaN value.");
      }
      progressPercentValue = rawProgress > 2.147483647E9
          ? Integer.MAX_VALUE
          : rawProgress < -2.147483648E9
              ? Integer.MIN_VALUE
              : (int) Math.round(rawProgress);
      progressPercentValue = MediaUtils.coerceIn(progressPercentValue, 0, 100);
    }
    progressPercent = progressPercentValue;
    progressTrack.setVisibility(hasProgress ? 0 : 8);
    // Sizes the fill now with whatever width the track has; if the track is not laid out yet that
    // width is 0.
    updateProgressWidth();
    // Posting repeats the width calculation on a later turn of the UI thread, when the track may
    // have a real width.
    if (hasProgress) {
      ((View)progressTrack).post(this::updateProgressWidth);
    }

    folderIcon.setVisibility(browseMode == MediaKind.DIRECTORY ? 0 : 8);

    // Mosaic shows only for MOSAIC items with at least one URL; the cover shows otherwise unless
    // the item is a DIRECTORY, where only the folder icon stands for the art.
    mosaicGrid.setVisibility(
        browseMode == MediaKind.MOSAIC && !mosaicImageUrls.isEmpty()
            ? 0
            : 8
    );
    coverView.setVisibility(
        mosaicGrid.getVisibility() != 0 && browseMode != MediaKind.DIRECTORY
            ? 0
            : 8
    );
    // The default cover is INVISIBLE rather than GONE when not needed, and it is never used on
    // GENRE cards.
    defaultCover.setVisibility(
        coverView.getVisibility() == 0 && cardType != CardStyle.GENRE
            ? 0
            : 4
    );

    // Old tile requests are cleared before the tiles are removed and rebuilt below.
    clearMosaicImages();
    if (coverView.getVisibility() == 0) {
      String imageUrl = item.imageUrl;
      String fallbackUrl = item.fallbackUrl;
      String resolvedImageUrl = imageUrl == null || StringUtils.isBlank(imageUrl) ? null : imageUrl;
      String resolvedFallbackUrl = fallbackUrl == null || StringUtils.isBlank(fallbackUrl) ? null : fallbackUrl;
      // The primary imageUrl wins and fallbackUrl is used only when the primary is null or blank;
      // with neither, the cover becomes transparent.
      String loadUrl = resolvedImageUrl != null ? resolvedImageUrl : resolvedFallbackUrl;
      if (loadUrl == null) {
        coverView.setImageDrawable(new ColorDrawable(0));
      } else {
        // Only GENRE cards get a second URL, and only when the primary URL is being loaded and the
        // fallback differs from it; other styles pass the default cover instead.
        String fallbackLoadUrl = cardType == CardStyle.GENRE
            && resolvedImageUrl != null
            && !Intrinsics.areEqual(resolvedFallbackUrl, loadUrl)
                ? resolvedFallbackUrl
                : null;
        NativeMovieDefaultCoverView fallbackView = cardType == CardStyle.GENRE
            ? null
            : defaultCover;
        loadImage(coverView, loadUrl, fallbackLoadUrl, fallbackView, requestKey);
      }
    } else {
      // A hidden cover has its request cleared and its image emptied, so a stale image cannot show
      // later.
      Glide.with(context).clear(coverView);
      coverView.setImageDrawable(new ColorDrawable(0));
    }

    mosaicGrid.removeAllViews();
    if (mosaicGrid.getVisibility() == 0) {
      // At most four URLs are used. One tile fills a 1x1 grid, two stack in one column, and three
      // or four use a 2x2 grid.
      List urls = ((List) mosaicImageUrls).subList(0, Math.min(4, mosaicImageUrls.size()));
      mosaicGrid.setColumnCount(urls.size() <= 2 ? 1 : 2);
      mosaicGrid.setRowCount(urls.size() == 1 ? 1 : 2);

      int index = 0;
      for (Object rawUrl : urls) {
        int tileIndex = index++;
        if (tileIndex < 0) {
          CollectionOps.throwIndexOverflow();
          throw null;
        }
        String tileUrl = (String) rawUrl;
        // Grid position of the tile: row, column and column span.
        Triple placement = switch (urls.size()) {
          case 1 -> {
            yield new Triple(
                Integer.valueOf(0),
                Integer.valueOf(0),
                Integer.valueOf(1)
            );
          }
          case 2 -> {
            yield new Triple(
                Integer.valueOf(tileIndex),
                Integer.valueOf(0),
                Integer.valueOf(1)
            );
          }
          case 3 -> {
            if (tileIndex == 0) {
              Integer column = Integer.valueOf(0);
              yield new Triple(column, column, Integer.valueOf(2));
            } else {
              yield new Triple(
                  Integer.valueOf(1),
                  Integer.valueOf(tileIndex - 1),
                  Integer.valueOf(1)
              );
            }
          }
          default -> {
            yield new Triple(
                Integer.valueOf(tileIndex / 2),
                Integer.valueOf(tileIndex % 2),
                Integer.valueOf(1)
            );
          }
        };

        int row = ((Integer) placement.j).intValue();
        int column = ((Integer) placement.k).intValue();
        int span = ((Integer) placement.l).intValue();

        FrameLayout tile = new FrameLayout(context);
        tile.setBackground(
            DrawableUtils.roundedRect(
                sizes.dp(Integer.valueOf(8)),
                CollectionUtils2.getColor(
                    tile.getContext(),
                    R.color.native_movie_mosaic_placeholder
                )
            )
        );
        tile.setClipToOutline(true);

        NativeMovieDefaultCoverView tileDefaultCover = new NativeMovieDefaultCoverView(
            context,
            CollectionUtils2.getColor(context, R.color.native_movie_mosaic_placeholder),
            sizes.dp(Integer.valueOf(48))
        );
        tile.addView(tileDefaultCover, new FrameLayout.LayoutParams(-1, -1));

        ImageView tileImage = new ImageView(context);
        tileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tileImage.setImageDrawable(new ColorDrawable(0));
        tile.addView(tileImage, new FrameLayout.LayoutParams(-1, -1));

        // Zero width and height with weight 1 make the GridLayout share space evenly among the
        // tiles, by rows and columns.
        GridLayout.LayoutParams tileLayout = new GridLayout.LayoutParams();
        tileLayout.width = 0;
        tileLayout.height = 0;
        tileLayout.columnSpec = GridLayout.spec(column, span, 1.0f);
        tileLayout.rowSpec = GridLayout.spec(
            row,
            1,
            1.0f
        );
        tileLayout.setMargins(
            sizes.dp(Integer.valueOf(6)),
            sizes.dp(Integer.valueOf(6)),
            sizes.dp(Integer.valueOf(6)),
            sizes.dp(Integer.valueOf(6))
        );

        mosaicGrid.addView(tile, tileLayout);
        // Tracked so the next bind or reset can clear this tile's request.
        mosaicImages.add(tileImage);

        String resolvedTileUrl = StringUtils.isBlank(tileUrl) ? null : tileUrl;
        // A blank tile URL falls back to the fallback URL at the same index, if present and
        // non-blank; a tile with neither keeps only its default cover.
        String resolvedTileFallbackUrl = (String) CollectionUtils.getOrNull(tileIndex, item.fallbackUrls);
        if (resolvedTileFallbackUrl == null || StringUtils.isBlank(resolvedTileFallbackUrl)) {
          resolvedTileFallbackUrl = null;
        }
        String tileLoadUrl = resolvedTileUrl != null
            ? resolvedTileUrl
            : resolvedTileFallbackUrl;
        if (tileLoadUrl != null) {
          loadImage(tileImage, tileLoadUrl, null, tileDefaultCover, requestKey);
        }
      }
    }
  }

  /**
   * Clears the Glide request on every tracked tile image and then empties the list; it does not
   * remove the tile views themselves.
   */
  public final void clearMosaicImages() {
    ArrayList images = mosaicImages;
    int count = images.size();
    int index = 0;
    while (index < count) {
      Object image = images.get(index++);
      Glide.with(context).clear((ImageView) image);
    }
    mosaicImages.clear();
  }

  /**
   * Builds a badge-style label: one line, ellipsized at the end, font padding off. textSize is
   * used as a raw pixel size (unit 0).
   */
  public final TextView createTextView(int textColor, int textSize) {
    TextView textView = new TextView(context);
    textView.setTextColor(textColor);
    textView.setTextSize(0, textSize);
    textView.setIncludeFontPadding(false);
    textView.setMaxLines(1);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    return textView;
  }

  /**
   * Starts one Glide load into imageView. Any earlier request on that view is cleared first, so a
   * slow old response cannot land on a reused card. The default cover, if given, is made visible
   * before loading, and both listeners get requestKey, this card and the default cover.
   */
  public final void loadImage(
      ImageView imageView,
      String imageUrl,
      String fallbackImageUrl,
      NativeMovieDefaultCoverView defaultCover,
      int requestKey
  ) {
    if (defaultCover != null) {
      defaultCover.setVisibility(0);
    }

    Context context = this.context;

    Glide.with(context).clear(imageView);
    imageView.setImageDrawable(new ColorDrawable(0));

    // Headers are built per request; addCookie is called only when findProxyAddress returns a
    // non-blank value for imageUrl.
    String proxyHost = HportalBoxManager.findProxyAddress(imageUrl);
    HeaderSetBuilder headersBuilder = new HeaderSetBuilder();
    if (!StringUtils.isBlank(proxyHost)) {
      headersBuilder.addCookie(proxyHost);
    }
    LazyHeaders headers = headersBuilder.build();

    // The drawable passed in depends on defaultCover: a transparent one when a default cover is
    // shown underneath, otherwise the art placeholder color. The same headers go with the fallback
    // URL.
    GlideRequestBuilder requestBuilder = (GlideRequestBuilder) Glide.with(context)
        .load(new ImageUrl(imageUrl, headers)).J(fallbackImageUrl != null && !StringUtils.isBlank(fallbackImageUrl)
        ? new ImageUrl(fallbackImageUrl, headers) : null)
        .t(defaultCover == null ? new ColorDrawable(
            CollectionUtils2.getColor(context, R.color.native_movie_art_placeholder)
        ) : new ColorDrawable(0));

    CompositeRequestListener requestListener = new CompositeRequestListener(
        new CallbackListener(requestKey, this, defaultCover, 0),
        new CallbackListener(requestKey, this, defaultCover, 1)
    );

    RequestBuilderBase request = requestBuilder.M(requestListener);

    // The main cover is requested at full card size and mosaic tiles at half size on each side, at
    // least 1 pixel; for example a 300x450 card asks 150x225 per tile.
    int requestWidth = imageView == coverView ? cardWidth : Math.max(1, cardWidth / 2);
    int requestHeight = imageView == coverView ? cardHeight : Math.max(1, cardHeight / 2);

    ((GlideRequestBuilder) ((GlideRequestBuilder) request.r(requestWidth, requestHeight))
        .g())
        .L(imageView);
  }

  /**
   * Returns the card to an empty state: the id bump sets it apart from keys of earlier requests,
   * focus styling is dropped without animation, progress is hidden at 0, and the cover and tile
   * requests are cleared. Text and badges stay until the next bindItem.
   */
  public final void reset() {
    requestId++;
    setFocusState(false, false);
    progressPercent = 0;
    progressTrack.setVisibility(8);
    updateProgressWidth();

    Glide.with(context).clear(coverView);
    coverView.setImageDrawable(new ColorDrawable(0));
    defaultCover.setVisibility(4);
    clearMosaicImages();
  }

  /**
   * Focus changes from outside animate; bind and reset use the instant path.
   */
  public final void setFocusedAppearance(boolean focused) {
    setFocusState(focused, true);
  }

  /**
   * Scales the whole card to 1.07 when focused, raises its Z to 2 so it draws above siblings, and
   * thickens the border to a white stroke; unfocused restores 1.0, Z 0 and the thin,
   * semi-transparent white stroke.
   */
  public final void setFocusState(boolean focused, boolean animated) {
    float scale = focused ? 1.07f : 1.0f;
    // Cancels any running scale animation first, so an earlier animation cannot override the new
    // target.
    animate().cancel();

    // Before the first layout there is nothing to animate, so the scale is set directly.
    if (animated && isLaidOut()) {
      animate()
          .scaleX(scale)
          .scaleY(scale)
          .setDuration(140L)
          .setInterpolator(decelerateInterpolator)
          .start();
    } else {
      setScaleX(scale);
      setScaleY(scale);
    }

    setZ(focused ? 2.0f : 0.0f);
    borderDrawable.setStroke(
        sizes.dp(Integer.valueOf(focused ? 5 : 2)),
        focused ? -1 : Color.argb(77, 255, 255, 255)
    );
    // The stroke is changed on the existing drawable, so the view is invalidated to redraw it.
    invalidate();
  }
}
