/*
 * Shows a modal, dimmed update prompt: title, version, then either a changelog box or a fallback
 * intro line, a hidden error line, a hidden download progress row and bar, and a column of
 * buttons. The constructor formats the changelog from updateInfo and builds every view up front.
 * It adds only the Update button when mandatory, links D-pad focus between the changelog and the
 * buttons, and posts focus work. Callers then drive the overlay through showDownloading,
 * updateProgress and showError, which swap visibility and text and set state. Each of those three
 * returns at once while locked is true.
 */
package com.lorrevex.app.nativemovie;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import kotlin.ranges.RangesKt;

import unnamed.CastKeyListener;
import unnamed.CastSource;
import unnamed.ChangelogScrollView;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.DeferredAction;
import unnamed.DispatchLambda;
import unnamed.DownloadState;
import unnamed.FocusChangeListener;
import unnamed.FocusRunnable;
import unnamed.KeyEventHandler;
import unnamed.MediaUtils;
import unnamed.NoopClickListener;
import unnamed.OverlayClickListener;
import unnamed.ProgressRunnable;
import unnamed.StringUtils;
import unnamed.UpdateInfo;

public final class NativeMovieUpdateOverlay extends FrameLayout {
    public final NativeMovieHomeActivity activity;
    public final CastSource scaler;
    /**
     * When true, only the Update button is added to the row and linked for focus, so the prompt
     * cannot be put off.
     */
    public final boolean mandatory;
    public final DeferredAction updateCallback;
    public final DeferredAction dismissCallback;
    public final DispatchLambda downloader;
    /**
     * Taken from updateInfo.size; updateProgress falls back to it when the caller passes no
     * positive total.
     */
    public final long fileSize;
    /**
     * Chooses between the changelog box and the intro line whenever setIntroductionVisible shows
     * the introduction.
     */
    public final boolean hasChangelog;
    public final ChangelogScrollView changelogScroll;
    public final TextView introText;
    public final TextView errorText;
    public final LinearLayout progressRow;
    public final FrameLayout progressTrack;
    public final View progressFill;
    public final TextView sizeText;
    public final TextView percentText;
    public final LinearLayout buttonRow;
    public final TextView updateButton;
    public final TextView laterButton;
    public final TextView ignoreButton;

    /**
     * IDLE after construction and after showError; DOWNLOADING after showDownloading.
     */
    public DownloadState state;
    /**
     * While true, updateProgress, showDownloading and showError do nothing.
     */
    public boolean locked;

    public NativeMovieUpdateOverlay(
            NativeMovieHomeActivity activity,
            CastSource scaler,
            UpdateInfo updateInfo,
            boolean mandatory,
            DeferredAction updateCallback,
            DeferredAction dismissCallback,
            DispatchLambda downloader
    ) {
        super(activity);

        this.activity = Objects.requireNonNull(activity);
        this.scaler = Objects.requireNonNull(scaler);
        this.mandatory = mandatory;
        this.updateCallback = updateCallback;
        this.dismissCallback = dismissCallback;
        this.downloader = downloader;
        this.buttonRow = new LinearLayout(this.activity);
        this.fileSize = updateInfo.size;

        // A null changelog throws NullPointerException; otherwise surrounding whitespace is
        // trimmed before splitting.
        final var rawChangelog = StringUtils.trim(Objects.requireNonNull(updateInfo.changelog)).toString();
        var formattedChangelog = "";
        if (rawChangelog.length() != 0) {
            // Entries are separated by '|'; several entries are numbered, one per line
            final Iterable parts = StringUtils.split(rawChangelog, new char[]{'|'});
            final var trimmedParts = new ArrayList<String>(CollectionSizes.collectionSizeOrDefault(parts));
            for (final var part : (Iterable<String>) parts) {
                trimmedParts.add(StringUtils.trim(part).toString());
            }
            // Pieces that are empty after trimming are dropped: " a | | b " yields [a, b], which
            // is formatted as "1. a" and "2. b" on two lines, while a lone entry "a" stays
            // unnumbered.
            final var entries = new ArrayList<String>();
            for (final var part : trimmedParts) {
                if (part.length() > 0) {
                    entries.add(part);
                }
            }
            if (!entries.isEmpty()) {
                if (entries.size() == 1) {
                    formattedChangelog = (String) CollectionUtils.first(entries);
                } else {
                    final var numberedEntries = new ArrayList<String>(CollectionSizes.collectionSizeOrDefault(entries));
                    var number = 0;
                    for (final var entry : entries) {
                        number++;
                        numberedEntries.add(number + ". " + entry);
                    }
                    formattedChangelog = CollectionUtils.joinToString(numberedEntries, "\n", null, 62);
                }
            }
        }
        // An empty or blank changelog gives false here, so the intro line is shown in place of the
        // changelog box.
        final var hasChangelogContent = !StringUtils.isBlank(formattedChangelog);
        this.hasChangelog = hasChangelogContent;
        this.state = DownloadState.IDLE;

        // The full-screen overlay and the panel are both clickable, so touches are consumed and
        // never reach views underneath.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setBackgroundColor(Color.argb(190, 0, 0, 0));
        setOnClickListener(new NoopClickListener(3));

        final var panel = new LinearLayout(this.activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(
                this.scaler.dp(48),
                this.scaler.dp(42),
                this.scaler.dp(48),
                this.scaler.dp(44)
        );
        final var panelColor = CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_panel);
        panel.setBackground(roundedBackground(this.scaler.dp(22), panelColor));
        panel.setElevation(this.scaler.dp(24));
        panel.setOnClickListener(new NoopClickListener(3));
        // The panel is a fixed 900 units wide and centered, and its height wraps its content.
        addView(panel, new LayoutParams(
                this.scaler.dp(900),
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));

        final var titleText = this.activity.getString(R.string.native_movie_update_title);
        panel.addView(
                createText(titleText, Color.WHITE, 38, Typeface.BOLD, Gravity.CENTER),
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        final var versionText = this.activity.getString(R.string.native_movie_update_version, updateInfo.version);
        final var versionView = createText(
                versionText,
                CollectionUtils2.getColor(this.activity, R.color.native_movie_text_secondary),
                25,
                Typeface.NORMAL,
                Gravity.CENTER
        );
        final var versionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        versionParams.topMargin = this.scaler.dp(12);
        panel.addView(versionView, versionParams);

        this.changelogScroll = new ChangelogScrollView(Objects.requireNonNull(this.activity));
        this.changelogScroll.maxWidth = Integer.MAX_VALUE;
        changelogScroll.setOnKeyListener(new CastKeyListener(7, changelogScroll));
        changelogScroll.maxWidth = Integer.MAX_VALUE;
        changelogScroll.maxHeight = this.scaler.dp(108);
        changelogScroll.setId(View.generateViewId());
        changelogScroll.setVisibility(hasChangelogContent ? View.VISIBLE : View.GONE);
        changelogScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        changelogScroll.setVerticalScrollBarEnabled(true);
        changelogScroll.setScrollbarFadingEnabled(false);
        // The changelog box is not focusable and blocks its children from focus, so
        // linkButtonFocus, which runs before any posted work, sees isFocusable() as false.
        changelogScroll.setFocusable(false);
        changelogScroll.setFocusableInTouchMode(false);
        changelogScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        changelogScroll.setPadding(
                this.scaler.dp(14),
                this.scaler.dp(8),
                this.scaler.dp(14),
                this.scaler.dp(8)
        );
        // Starts with the unfocused background (transparent, no stroke); its focus changes are
        // reported to FocusChangeListener mode 0.
        changelogScroll.setBackground(createFocusBackground(false));
        changelogScroll.setOnFocusChangeListener(new FocusChangeListener(this, 0));

        this.changelogScroll.addView(
                createText(formattedChangelog, Color.WHITE, 25, Typeface.NORMAL, Gravity.START),
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        final var changelogParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        changelogParams.topMargin = this.scaler.dp(28);
        panel.addView(changelogScroll, changelogParams);

        this.introText = createText(
                this.activity.getString(R.string.please_update_to_improve_your_experience),
                CollectionUtils2.getColor(this.activity, R.color.native_movie_text_secondary),
                23,
                Typeface.NORMAL,
                Gravity.CENTER
        );
        // The intro line is the opposite of the changelog box: it is visible only when there is no
        // changelog content.
        introText.setVisibility(hasChangelogContent ? View.GONE : View.VISIBLE);
        final var introParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        introParams.topMargin = this.scaler.dp(hasChangelogContent ? 18 : 28);
        panel.addView(introText, introParams);

        // Empty and GONE until showError sets its text, color and visibility.
        this.errorText = createText("", CollectionUtils2.getColor(this.activity, R.color.native_movie_text_secondary), 23, Typeface.NORMAL, Gravity.CENTER);
        errorText.setVisibility(View.GONE);
        final var errorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        errorParams.topMargin = this.scaler.dp(18);
        panel.addView(errorText, errorParams);

        this.progressRow = new LinearLayout(this.activity);
        this.progressRow.setOrientation(LinearLayout.HORIZONTAL);
        this.progressRow.setGravity(Gravity.CENTER_VERTICAL);
        this.progressRow.setVisibility(View.GONE);
        this.sizeText = createText(
                "",
                CollectionUtils2.getColor(this.activity, R.color.native_movie_text_secondary),
                23,
                Typeface.NORMAL,
                Gravity.START
        );
        this.percentText = createText("", Color.WHITE, 23, Typeface.BOLD, Gravity.END);
        // Width 0 with weight 1 makes the size text take the spare width, which pushes the
        // percentage to the end of the row.
        progressRow.addView(
                sizeText,
                new LinearLayout.LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                )
        );
        progressRow.addView(
                percentText,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        final var progressTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressTextParams.topMargin = this.scaler.dp(30);
        panel.addView(progressRow, progressTextParams);

        this.progressTrack = new FrameLayout(this.activity);
        progressTrack.setVisibility(View.GONE);
        progressTrack.setBackground(roundedBackground(this.scaler.dp(7), Color.argb(70, 255, 255, 255)));
        // Clipping to the track's rounded outline keeps the fill's edges inside the rounded
        // corners.
        progressTrack.setClipToOutline(true);
        this.progressFill = new View(this.activity);
        progressFill.setBackground(roundedBackground(this.scaler.dp(7), Color.rgb(223, 223, 223)));
        // The fill starts at zero width; updateProgress posts a ProgressRunnable on progressTrack
        // with the current percentage.
        progressTrack.addView(progressFill, new FrameLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        final var trackParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this.scaler.dp(14)
        );
        trackParams.topMargin = this.scaler.dp(24);
        panel.addView(progressTrack, trackParams);

        buttonRow.setOrientation(LinearLayout.VERTICAL);
        buttonRow.setGravity(Gravity.CENTER_HORIZONTAL);
        final var buttonRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonRowParams.topMargin = this.scaler.dp(30);
        panel.addView(buttonRow, buttonRowParams);

        // All three buttons are created and later given click listeners, even when mandatory
        // leaves Later and Ignore out of the layout.
        this.updateButton = createButton(this.activity.getString(R.string.native_movie_update_now));
        this.laterButton = createButton(this.activity.getString(R.string.native_movie_update_later));
        this.ignoreButton = createButton(this.activity.getString(R.string.native_movie_update_ignore));

        buttonRow.addView(updateButton, buttonParams());
        if (!this.mandatory) {
            final var laterParams = buttonParams();
            laterParams.topMargin = this.scaler.dp(14);
            buttonRow.addView(laterButton, laterParams);
            final var ignoreParams = buttonParams();
            ignoreParams.topMargin = this.scaler.dp(14);
            buttonRow.addView(ignoreButton, ignoreParams);
        }

        // Must run after the buttons are added, because it reads their ids and the mandatory flag
        // to build the focus chain.
        linkButtonFocus();
        changelogScroll.post(new FocusRunnable(this, 1));

        updateButton.setOnClickListener(new OverlayClickListener(this, 0));
        laterButton.setOnClickListener(new OverlayClickListener(this, 1));
        ignoreButton.setOnClickListener(new OverlayClickListener(this, 2));

        // Posted so the focus work runs only after construction has finished and the overlay has
        // been queued for display.
        post(new FocusRunnable(this, 2));
    }

    /**
     * Negative input counts as 0, and values under 1024 print as whole bytes. Otherwise the value
     * is divided by 1024 until it is below 1024 or reaches TB. Examples: 1536 gives "1.5 KB",
     * 1048576 gives "1 MB", and 150000 gives about 146.48, shown as "146 KB".
     */
    public static String formatSize(long bytesInput) {
        final var bytes = bytesInput < 0L ? 0L : bytesInput;
        if (bytes < 1024L) return bytes + " B";

        final var units = new String[]{"B", "KB", "MB", "GB", "TB"};
        var value = (double) bytes;
        var unitIndex = 0;
        while (value >= 1024 && unitIndex < units.length - 1) {
            value /= 1024;
            unitIndex++;
        }

        // A value of 100 or more, or a whole number, prints without a decimal; anything else keeps
        // one decimal. The default locale chooses the decimal separator.
        final var format = value >= 100 || value % 1.0 == 0.0 ? "%.0f %s" : "%.1f %s";
        return String.format(Locale.getDefault(), format, value, units[unitIndex]);
    }

    public static GradientDrawable roundedBackground(float radius, int color) {
        final var drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A transparent rounded rectangle with radius 8; the focused form adds a 2-unit white stroke.
     */
    public final GradientDrawable createFocusBackground(boolean focused) {
        final var drawable = roundedBackground(this.scaler.dp(8), Color.TRANSPARENT);
        if (focused) {
            drawable.setStroke(this.scaler.dp(2), Color.WHITE);
        }
        return drawable;
    }

    /**
     * Returns a new instance on each call, so setting topMargin for one button does not move the
     * others.
     */
    public final LinearLayout.LayoutParams buttonParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this.scaler.dp(72)
        );
    }

    /**
     * The size argument goes through scaler.dp and is applied in pixels.
     */
    public final TextView createText(String text, int color, int textSizeSp, int style, int gravity) {
        final var textView = new TextView(this.activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.dp(textSizeSp));
        // Passing the current typeface keeps its family and only changes the style.
        textView.setTypeface(textView.getTypeface(), style);
        textView.setGravity(gravity);
        textView.setIncludeFontPadding(true);
        return textView;
    }

    public final TextView createButton(String label) {
        final var button = new TextView(activity);
        button.setId(View.generateViewId());
        button.setClickable(true);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(true);
        button.setText(label);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.dp(27));
        button.setTextColor(Color.WHITE);
        button.setBackground(roundedBackground(scaler.dp(12), Color.rgb(91, 91, 96)));
        button.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        button.setOnKeyListener(new KeyEventHandler());
        return button;
    }

    /**
     * Left and right point back to each button, so horizontal D-pad presses keep focus in place.
     * Down walks the chain Update, Later, Ignore, and the last button points to itself. Up reaches
     * the changelog only from the first button and only when the changelog is focusable; otherwise
     * the first button points to itself. When mandatory, Update points to itself in every
     * direction except possibly up.
     */
    public final void linkButtonFocus() {
        final var buttons = mandatory
                ? Collections.singletonList(updateButton)
                : Arrays.asList(updateButton, laterButton, ignoreButton);
        for (var index = 0; index < buttons.size(); index++) {
            final var button = buttons.get(index);
            final var previous = index - 1;
            final var next = index + 1;
            button.setNextFocusLeftId(button.getId());
            button.setNextFocusRightId(button.getId());
            button.setNextFocusUpId(
                    previous < 0 && changelogScroll.isFocusable()
                            ? changelogScroll.getId()
                            : (previous >= 0 && previous < buttons.size() ? buttons.get(previous) : button).getId()
            );
            button.setNextFocusDownId((next >= 0 && next < buttons.size() ? buttons.get(next) : button).getId());
        }
        changelogScroll.setNextFocusLeftId(changelogScroll.getId());
        changelogScroll.setNextFocusRightId(changelogScroll.getId());
        changelogScroll.setNextFocusUpId(changelogScroll.getId());
        // From the changelog, only a down press leaves, and it lands on Update.
        changelogScroll.setNextFocusDownId(updateButton.getId());
    }

    /**
     * true shows exactly one of the changelog box and the intro line, chosen by hasChangelog;
     * false hides both.
     */
    private void setIntroductionVisible(boolean visible) {
        changelogScroll.setVisibility(visible && hasChangelog ? View.VISIBLE : View.GONE);
        introText.setVisibility(visible && !hasChangelog ? View.VISIBLE : View.GONE);
    }

    /**
     * The percentage comes from the caller rather than from the byte counts, and it is clamped to
     * 0..100, so 140 shows as 100. A total of 0 or less falls back to fileSize. Downloaded bytes
     * are clamped to at least 0 and at most total, so 6 MB of 5 MB displays as 5 MB. If fileSize
     * is also 0 or negative, the displayed total is printed as "0 B".
     */
    public final void updateProgress(int progressInput, long downloadedInput, long totalInput) {
        if (locked) return;

        final var progress = RangesKt.coerceIn(progressInput, 0, 100);
        final var total = totalInput > 0L ? totalInput : fileSize;
        final var downloaded = downloadedInput < 0L ? 0L : downloadedInput;
        final var displayDownloaded = downloaded > total ? total : downloaded;
        sizeText.setText(
                activity.getString(
                        R.string.native_movie_update_download_size,
                        formatSize(displayDownloaded),
                        formatSize(total)
                )
        );
        percentText.setText(activity.getString(R.string.native_movie_update_download_percent, progress));
        // The fill update is posted on progressTrack's queue rather than applied inline.
        progressTrack.post(new ProgressRunnable(progress, 3, this));
    }

    /**
     * Hides the intro, buttons and error, shows the progress row and bar, and resets them to 0 of
     * fileSize.
     */
    public final void showDownloading() {
        if (locked) return;

        state = DownloadState.DOWNLOADING;
        setIntroductionVisible(false);
        buttonRow.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        progressRow.setVisibility(View.VISIBLE);
        progressTrack.setVisibility(View.VISIBLE);
        updateProgress(0, 0L, fileSize);
        // The buttons are now GONE, so focus moves to the focusable overlay itself.
        requestFocus();
    }

    /**
     * Returns to IDLE and shows the introduction again with the error line, choosing the install
     * message or the download message. Update is relabelled as retry, but its click listener is
     * unchanged, so pressing it goes through OverlayClickListener mode 0 again.
     */
    public final void showError(boolean installFailed) {
        if (locked) return;

        state = DownloadState.IDLE;
        setIntroductionVisible(true);
        errorText.setVisibility(View.VISIBLE);
        // The color is set here each time because errorText was created with the secondary text
        // color.
        errorText.setTextColor(Color.rgb(0xFF, 0x91, 0x91));
        errorText.setText(
                activity.getString(
                        installFailed
                                ? R.string.native_movie_update_install_failed
                                : R.string.native_movie_update_download_failed
                )
        );
        progressRow.setVisibility(View.GONE);
        progressTrack.setVisibility(View.GONE);
        buttonRow.setVisibility(View.VISIBLE);
        updateButton.setText(activity.getString(R.string.native_movie_update_retry));
        post(new FocusRunnable(this, 0));
    }
}
