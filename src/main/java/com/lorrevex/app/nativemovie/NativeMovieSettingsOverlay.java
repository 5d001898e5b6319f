/*
 * Builds a full-screen settings overlay and redraws it through rebuild, which picks one of three
 * screens from currentPanel: a left side panel with the user's avatar and name, network status and
 * rows for language, update check, log upload and logout; a language picker; or a centred logout
 * confirmation. A screen is changed by setting currentPanel and calling rebuild. rebuild first
 * tears down the previous screen: it removes the pending hide callback, editor state, panel
 * animation, avatar request, all child views and both coroutine jobs. Background work runs as
 * coroutines in a main-thread scope, and release ends that scope for good. UI strings come from a
 * context localized to the language resolved at construction, while D-pad focus between rows is
 * wired explicitly by id.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import unnamed.HeaderSetBuilder;
import unnamed.GlideRequestBuilder;
import unnamed.LocaleHelper;
import unnamed.Transform;
import unnamed.ImageHeaderUtils;
import unnamed.NetworkIconUpdater;
import unnamed.BoxEndpoint;
import unnamed.UserInfoUpdater;
import unnamed.NoopClickListener;
import unnamed.StringUtils;
import unnamed.DeferredAction;
import unnamed.ImageUrl;
import unnamed.LogUploadResultHandler;
import unnamed.Preconditions;
import unnamed.EmbeddedPortalUtils;
import unnamed.HportalBoxManager;
import unnamed.ImageViewTarget;
import unnamed.Buffers;
import unnamed.Intrinsics;
import unnamed.UpdateInfo;
import unnamed.UpdateDownloader;
import unnamed.ScrollRunnable;
import unnamed.LazyHeaders;
import unnamed.CastSource;
import unnamed.StringMatchUtil;
import unnamed.FocusListener2;
import unnamed.ResultFailure;
import unnamed.OverlayClickListener;
import unnamed.SessionManager;
import unnamed.CastKeyListener;
import unnamed.CoreHelpers;
import unnamed.FocusRunnable;
import unnamed.RowFocusListener;
import unnamed.UpdateCandidate;
import unnamed.UpdateStatusListener;
import unnamed.DispatchRunnable3;
import unnamed.LogUploadResultHandler2;
import unnamed.OverlayKeyListener;
import unnamed.SearchFieldFocusListener;
import unnamed.ClickListener;
import unnamed.CollectionUtils2;
import unnamed.CollectionOps;
import unnamed.DrawableUtils;
import unnamed.Panel;

/**
 * The overlay is focusable, but with descendant focusability 262144 (FOCUS_AFTER_DESCENDANTS) it
 * keeps focus only when no child takes it. The view fields below are nulled by rebuild and
 * release, so any of them may be null between screens or after teardown.
 */
public final class NativeMovieSettingsOverlay extends FrameLayout {
    // Key codes treated as confirm: DPAD_CENTER, ENTER and NUMPAD_ENTER.
    public static final Set CODES = CollectionUtils2.setOf(new Integer[]{23, 66, 160});
    public final NativeMovieHomeActivity activity;
    /**
     * Sizes in this class pass through scaler.dp and the results are used as pixels. Text sizes
     * are set with unit 0, which TypedValue defines as raw pixels.
     */
    public final CastSource scaler;
    /**
     * Holds latestUpdate, which checkForUpdate and the update row read, and runs new update checks
     * through enqueue.
     */
    public final UpdateDownloader updater;
    /**
     * Receives the UpdateInfo when checkForUpdate finds an update the updater already knows about.
     */
    public final Transform callback;
    public final DeferredAction deferred;
    /**
     * Coroutines launched here run on the main thread, because the dispatcher wraps a main-looper
     * Handler's post. The SupervisorJob keeps one failing child from cancelling its siblings.
     */
    public final CoroutineScope scope;
    /**
     * Main-thread handler that hideRunnable is scheduled on. cancelPendingActions and release
     * remove work from it.
     */
    public final Handler handler;
    public final LogUploadResultHandler2 logHandler;
    /**
     * Width of the side panel: the result of scaler.dp(840). Also how far the first panel is
     * shifted left before it is shown.
     */
    public final int panelWidth;
    /**
     * "zh" or "en", fixed once in the constructor. getString and localizedContext use this value,
     * so a later change to language does not alter the strings until a new overlay is built.
     */
    public final String resolvedLanguage;
    /**
     * Screen rebuild draws; its ordinal selects the branch of rebuild's switch.
     */
    public Panel currentPanel;
    /**
     * Stored language choice, defaulting to "auto". The language screen compares it with "auto",
     * "zh" and "en" to place its checkmark, and applyLanguage compares new choices against it.
     */
    public String language;
    /**
     * Side panel last attached by showPanel. rebuild and release null it, and the logout screen is
     * added without showPanel, so it stays null there.
     */
    public LinearLayout panel;
    /**
     * Becomes true on the first showPanel and is never reset here, so only the first panel starts
     * off-screen.
     */
    public boolean panelAdded;
    public boolean panelVisible;
    public LinearLayout languageRow;
    public LinearLayout logoutRow;
    public LinearLayout uploadRow;
    public ProgressBar uploadSpinner;
    public LinearLayout updateRow;
    public TextView updateStatusView;
    public TextView nameView;
    public ImageView avatarView;
    public ImageView networkIcon;
    public TextView networkLabel;
    /**
     * Set by startUpload. While it is true, further uploads return early and each rebuild redraws
     * the upload row as pending. release sets it back to false.
     */
    public boolean uploading;
    /**
     * Set when checkForUpdate enqueues a check; while it is true, further checkForUpdate calls
     * return early.
     */
    public boolean checking;
    /**
     * Set only by release. After that, checkForUpdate and startUpload return without doing
     * anything.
     */
    public boolean released;
    /** Set once the overlay has left the window; work posted before then does nothing. */
    public boolean destroyed;
    /**
     * Runnable scheduled on handler, if any. cancelPendingActions removes it and clears dismissing
     * with it.
     */
    public DispatchRunnable3 hideRunnable;
    public boolean dismissing;
    /**
     * The posted request to open the version editor (DispatchRunnable3 kind 7) and whether it is
     * still wanted; the request clears both when it runs.
     */
    public DispatchRunnable3 pendingFocus;
    public boolean focusPending;
    /**
     * Incremented by every teardown: rebuild, release and dismissEditor.
     */
    public int generation;
    /**
     * Views of the editor overlay. dismissEditor, rebuild and release null all of them together.
     * showEditorError does nothing while editor is null.
     */
    public FrameLayout editorOverlay;
    public EditText editor;
    public TextView editorFallback;
    public TextView editorError;
    public boolean editorErrorShown;
    /**
     * Cleared by every teardown of the editor.
     */
    public boolean editorDirty;
    public String pendingPath;
    public FrameLayout pendingLayout;
    /** The log-upload success dialog while it is shown, and the log number it shows. */
    public View uploadResultView;
    public String lastLogNumber;
    /**
     * Jobs for the network status and user info coroutines started by the main screen. Each is
     * cancelled before being relaunched, and rebuild and release cancel and null both.
     */
    public Job networkJob;
    public Job userInfoJob;

    /**
     * Reads the stored language from preferences "hportal_settings", falling back to "auto" when
     * it is missing or null. It resolves resolvedLanguage, then calls rebuild so the main screen
     * is built at once.
     */
    public NativeMovieSettingsOverlay(NativeMovieHomeActivity activity, CastSource scaler, UpdateDownloader updater, Transform callback, DeferredAction deferred) {
        super(activity);
        this.activity = activity;
        this.scaler = scaler;
        this.updater = updater;
        this.callback = callback;
        this.deferred = deferred;
        CoroutineScope coroutineScopeCreateScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(new Handler(Looper.getMainLooper())::post)));
        this.scope = coroutineScopeCreateScope;
        this.handler = new Handler(Looper.getMainLooper());
        this.logHandler = new LogUploadResultHandler2(activity);
        this.panelWidth = scaler.dp(840);
        this.currentPanel = Panel.MAIN;
        String strString = activity.getSharedPreferences("hportal_settings", 0).getString("language", "auto");
        String language = strString == null ? "auto" : strString;
        this.language = language;
        // "auto" follows the first system locale (getLocales().get(0) on API 24 and later,
        // configuration.locale before that). A language starting with "zh" resolves to "zh";
        // anything else, such as "fr", resolves to "en".
        if (language.equals("auto")) {
            Configuration configuration = activity.getResources().getConfiguration();
            Locale locale;
            if (Build.VERSION.SDK_INT >= 24) {
                locale = configuration.getLocales().get(0);
            } else {
                locale = configuration.locale;
            }
            language = StringMatchUtil.startsWithOptionalCase(locale.getLanguage(), "zh", false) ? "zh" : "en";
        }
        this.resolvedLanguage = language;
        setFocusable(true);
        setDescendantFocusability(262144);
        rebuild();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.destroyed = true;
        super.onDetachedFromWindow();
    }

    /**
     * Attaches newPanel at the start edge (gravity 8388611), panelWidth wide and full height. Only
     * the first call shifts it left by its whole width and posts DispatchRunnable3 kind 6 for it.
     * Later screens are attached in place, because panelAdded survives rebuild.
     */
    public final void showPanel(LinearLayout newPanel) {
        this.panel = newPanel;
        addView(newPanel, new FrameLayout.LayoutParams(this.panelWidth, -1, 8388611));
        if (this.panelAdded) {
            return;
        }
        this.panelAdded = true;
        newPanel.setTranslationX(-(float) this.panelWidth);
        newPanel.post(new DispatchRunnable3(this, 6, newPanel));
    }

    /**
     * Trims trailing '/' from baseUrl and appends the URL-encoded userId. For example, baseUrl
     * "host/" and userId "a b" give "host/sys/avatar?uid=a%20b". A non-blank value from
     * findProxyAddress for that URL is added as a cookie header. With a null endpoint or a blank
     * baseUrl or userId, nothing is requested and the view keeps its current image.
     */
    public final void loadAvatar(ImageView view, BoxEndpoint endpoint) {
        if (endpoint != null) {
            String userId = endpoint.userId;
            String baseUrl = endpoint.baseUrl;
            if (!StringUtils.isBlank(baseUrl) && !StringUtils.isBlank(userId)) {
                String url = StringUtils.trimEnd(baseUrl, '/') + "/sys/avatar?uid=" + Uri.encode(userId);
                HportalBoxManager manager = HportalBoxManager.INSTANCE;
                String cookie = HportalBoxManager.findProxyAddress(url);
                HeaderSetBuilder builder = new HeaderSetBuilder();
                if (!StringUtils.isBlank(cookie)) {
                    builder.addCookie(cookie);
                }
                LazyHeaders headers = builder.build();
                NativeMovieHomeActivity context = this.activity;
                ((GlideRequestBuilder) ((GlideRequestBuilder) Glide.getRetriever(context).get(context).load(new ImageUrl(url, headers)).c()).g()).L(view);
            }
        }
    }

    /**
     * Button for the logout screen. The generated id lets rebuild point nextFocus links at it.
     * Focus changes go to FocusListener2 kind 12, and keys go to the shared OverlayKeyListener
     * like every other control here.
     */
    public final TextView createButton(String text) {
        final TextView button = new TextView(this.activity);
        button.setId(View.generateViewId());
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setGravity(17);
        button.setText(text);
        button.setTextColor(-1);
        button.setTextSize(0, this.scaler.dp((Integer) 31));
        button.setBackground(DrawableUtils.roundedRect(this.scaler.dp((Integer) 12), Color.rgb(102, 102, 102)));
        button.setOnFocusChangeListener(new FocusListener2(button, 12, this));
        button.setOnKeyListener(new OverlayKeyListener(this));
        return button;
    }

    /**
     * The label takes all width left over (weight 1), and the optional 32 dp chevron sits after
     * it. Callers append further children, such as a checkmark or the upload spinner, after these.
     * The row starts with the unselected background, and RowFocusListener kind 0 handles focus
     * changes.
     */
    public final LinearLayout createRow(String label, final boolean showArrow) {
        final LinearLayout row = new LinearLayout(this.activity);
        row.setId(View.generateViewId());
        row.setFocusable(true);
        row.setFocusableInTouchMode(true);
        row.setGravity(16);
        row.setPadding(this.scaler.dp((Integer) 30), 0, this.scaler.dp((Integer) 22), 0);
        row.setBackground(rowBackground(false));
        TextView title = new TextView(this.activity);
        title.setText(label);
        title.setTextColor(-1);
        title.setTextSize(0, this.scaler.dp((Integer) 31));
        title.setGravity(16);
        row.addView(title, new LinearLayout.LayoutParams(0, -1, 1.0f));
        if (showArrow) {
            ImageView arrow = new ImageView(this.activity);
            arrow.setImageResource(R.drawable.ic_native_movie_settings_chevron_right);
            arrow.setColorFilter(-1);
            arrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.scaler.dp((Integer) 32), this.scaler.dp((Integer) 32));
            layoutParams.gravity = 16;
            row.addView(arrow, layoutParams);
        }
        row.setOnFocusChangeListener(new RowFocusListener(row, this, 0));
        row.setOnKeyListener(new OverlayKeyListener(this));
        return row;
    }

    /**
     * Built like createButton, but explicitly clickable, with a translucent white background
     * (alpha 77 of 255) and SearchFieldFocusListener kind 0 for focus changes.
     */
    public final TextView createPillButton(String text) {
        TextView button = new TextView(this.activity);
        button.setId(View.generateViewId());
        button.setClickable(true);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setGravity(17);
        button.setIncludeFontPadding(true);
        button.setText(text);
        button.setTextSize(0, this.scaler.dp((Integer) 32));
        button.setTextColor(-1);
        button.setBackground(DrawableUtils.roundedRect(this.scaler.dp((Integer) 12), Color.argb(77, 255, 255, 255)));
        button.setOnFocusChangeListener(new SearchFieldFocusListener(this, 0));
        button.setOnKeyListener(new OverlayKeyListener(this));
        return button;
    }

    /**
     * Applies style (a Typeface style such as bold) to the view's current typeface. With
     * horizontal scrolling off, long text wraps instead of running on one line.
     */
    public final TextView createLabel(final String text, int size, final int style) {
        final TextView label = new TextView(this.activity);
        label.setText(text);
        label.setTextColor(-1);
        label.setTextSize(0, this.scaler.dp((Integer) size));
        label.setTypeface(label.getTypeface(), style);
        label.setGravity(17);
        label.setIncludeFontPadding(true);
        label.setHorizontallyScrolling(false);
        return label;
    }

    /**
     * Centred text capped at two lines and ellipsized at the end. The main screen uses it for the
     * title, user name and footer lines.
     */
    public final TextView createText(String text, int color, int size) {
        TextView label = new TextView(this.activity);
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(0, this.scaler.dp((Integer) size));
        label.setGravity(17);
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        return label;
    }

    /**
     * When the updater already holds latestUpdate, this shows "update available" with its version
     * and passes the UpdateInfo to callback at once, without setting checking. Otherwise it marks
     * checking, shows the "checking" text and hands an UpdateStatusListener to the updater. The
     * status view may be null (for example on the language screen); only the label update is then
     * skipped.
     */
    public final void checkForUpdate() {
        if (this.checking || this.released) {
            return;
        }
        UpdateCandidate candidate = this.updater.latestUpdate;
        UpdateInfo ready = candidate == null ? null : new UpdateInfo(candidate);
        if (ready != null) {
            TextView label = this.updateStatusView;
            if (label != null) {
                label.setTextColor(secondaryTextColor());
                // Formatted with the activity's own resources rather than localizedContext, so
                // this text follows the activity configuration.
                label.setText(this.activity.getString(R.string.native_movie_settings_update_available, ready.version));
            }
            this.callback.invoke(ready);
            return;
        }
        this.checking = true;
        TextView label2 = this.updateStatusView;
        if (label2 != null) {
            label2.setTextColor(secondaryTextColor());
            label2.setText(R.string.native_movie_settings_update_checking);
        }
        this.updater.enqueue(new UpdateStatusListener(this));
    }

    /**
     * Picking the current choice again only returns to the main screen. A different choice is
     * saved to preferences and applied through LocaleHelper, and the activity is recreated, so
     * this overlay does not rebuild itself.
     */
    public final void applyLanguage(final String lang) {
        if (lang.equals(this.language)) {
            this.currentPanel = Panel.MAIN;
            rebuild();
        } else {
            this.language = lang;
            this.activity.getSharedPreferences("hportal_settings", 0).edit().putString("language", lang).apply();
            LocaleHelper.applyLanguage(this.activity, lang);
            this.activity.recreate();
        }
    }

    /**
     * Resolves through a freshly built localizedContext on every call, so the text follows
     * resolvedLanguage and not the activity's configuration.
     */
    public final String getString(int resId) {
        String string = localizedContext().getString(resId);
        return string;
    }

    /**
     * Copies the activity configuration and swaps in Locale.CHINA for "zh" or Locale.ENGLISH
     * otherwise. setLocale is used on API 24 and later, and the locale field before that.
     */
    public final Context localizedContext() {
        Configuration configuration = new Configuration(this.activity.getResources().getConfiguration());
        Locale locale = Intrinsics.areEqual(this.resolvedLanguage, "zh") ? Locale.CHINA : Locale.ENGLISH;
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        NativeMovieHomeActivity nativeMovieHomeActivity = this.activity;
        return nativeMovieHomeActivity.createConfigurationContext(configuration);
    }

    /**
     * Moves focus to the pressed row even when the call then returns early. Otherwise it marks
     * uploading, switches the row to its pending look and launches a LogUploadResultHandler
     * coroutine in scope.
     */
    public static void startUpload(NativeMovieSettingsOverlay overlay, View source) {
        source.requestFocus();
        if (overlay.uploading || overlay.released) {
            return;
        }
        overlay.uploading = true;
        overlay.setUploadPending(true);
        BuildersKt.launch(overlay.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LogUploadResultHandler(overlay).handle(continuation));
    }

    /**
     * Restores only the row's appearance; the uploading flag is left as it is.
     */
    public static final void resetUploadPending(NativeMovieSettingsOverlay overlay) {
        overlay.setUploadPending(false);
    }

    /**
     * While pending, the upload row is disabled and drawn at 70% opacity, and the spinner is
     * visible (0). Otherwise the spinner is INVISIBLE (4) rather than gone, so the row's layout
     * does not shift.
     */
    private final void setUploadPending(boolean pending) {
        LinearLayout row = this.uploadRow;
        if (row != null) {
            row.setEnabled(!pending);
            row.setAlpha(pending ? 0.7f : 1.0f);
        }
        ProgressBar progressBar = this.uploadSpinner;
        if (progressBar != null) {
            progressBar.setVisibility(pending ? 0 : 4);
        }
    }

    /**
     * Adds nothing when checked is false. A checked row gets a 52 dp wide, full-height check icon
     * after its label.
     */
    public final void addCheckmark(LinearLayout row, boolean checked) {
        if (checked) {
            ImageView check = new ImageView(this.activity);
            check.setImageResource(R.drawable.ic_hportal_settings_selected);
            check.setColorFilter(-1);
            check.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            check.setPadding(this.scaler.dp((Integer) 10), this.scaler.dp((Integer) 10), this.scaler.dp((Integer) 10), this.scaler.dp((Integer) 10));
            row.addView(check, new LinearLayout.LayoutParams(this.scaler.dp((Integer) 52), -1));
        }
    }

    /**
     * A null versionName gives "", and any throwable gives "—". The footer prefixes "V", so a
     * failed lookup shows "V—".
     */
    public final String appVersionName() {
        Object versionName;
        Context context = this.activity;
        try {
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionName = str == null ? "" : str;
        } catch (Throwable th) {
            versionName = new ResultFailure(th);
        }
        return (String) (versionName instanceof ResultFailure ? "—" : versionName);
    }

    /**
     * Each call returns a new instance, so a caller can change one row's margins without affecting
     * the others. The language screen adds a top margin this way.
     */
    public final LinearLayout.LayoutParams rowLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 80));
        params.bottomMargin = this.scaler.dp((Integer) 18);
        return params;
    }

    public final GradientDrawable rowBackground(boolean selected) {
        return DrawableUtils.roundedRect(this.scaler.dp((Integer) 12), selected ? CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_item_selected) : CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_item));
    }

    public final int secondaryTextColor() {
        return CollectionUtils2.getColor(this.activity, R.color.native_movie_text_secondary);
    }

    /**
     * Shows the localized message under the editor and redraws it with the error stroke. With
     * moveFocus, focus goes into the editor with all text selected; otherwise it goes to
     * editorFallback, if one exists.
     */
    public final void showEditorError(int messageRes, boolean moveFocus) {
        EditText editorView = this.editor;
        if (editorView == null) {
            return;
        }
        this.editorErrorShown = true;
        TextView label = this.editorError;
        if (label != null) {
            label.setText(getString(messageRes));
            label.setVisibility(0);
        }
        editorView.setBackground(editorBackground(editorView.hasFocus(), true));
        if (moveFocus) {
            focusEditor(editorView, true);
            return;
        }
        TextView textView = this.editorFallback;
        if (textView != null) {
            textView.requestFocus();
        }
    }

    /**
     * Does nothing when no editor overlay exists. It hides the keyboard and drops every editor
     * reference before removing the view, and removes the view only if it is still a child of this
     * overlay. Focus is restored through a posted FocusRunnable kind 2.
     */
    public static void dismissEditor(NativeMovieSettingsOverlay overlay) {
        FrameLayout overlayView = overlay.editorOverlay;
        if (overlayView == null) {
            return;
        }
        overlay.generation++;
        overlay.editorDirty = false;
        EditText editorView = overlay.editor;
        if (editorView != null) {
            overlay.hideKeyboard(editorView);
        }
        overlay.editorOverlay = null;
        overlay.editor = null;
        overlay.editorFallback = null;
        overlay.editorError = null;
        overlay.editorErrorShown = false;
        if (overlayView.getParent() == overlay) {
            overlay.removeView(overlayView);
        }
        overlay.post(new FocusRunnable(overlay, 2));
    }

    /**
     * Makes the editor focusable and shows the soft keyboard on focus before requesting focus. It
     * then selects all text, or places the cursor at the end (0 for null text), and posts
     * DispatchRunnable3 kind 8 for the editor.
     */
    public final void focusEditor(EditText editor, boolean selectAll) {
        editor.setFocusable(true);
        editor.setFocusableInTouchMode(true);
        editor.setShowSoftInputOnFocus(true);
        editor.requestFocus();
        if (selectAll) {
            editor.selectAll();
        } else {
            CharSequence it = editor.getText();
            editor.setSelection(it != null ? it.length() : 0);
        }
        editor.post(new DispatchRunnable3(this, 8, editor));
    }

    /**
     * Uses the editor's window token, so it needs an editor that is still attached to a window.
     */
    public final void hideKeyboard(EditText editor) {
        Object systemService = this.activity.getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(editor.getWindowToken(), 0);
    }

    /**
     * Translucent white fill with a 2 dp stroke. The error colour takes precedence over focus:
     * error gives light red, focus alone gives white, and neither gives grey.
     */
    public final GradientDrawable editorBackground(boolean focused, boolean error) {
        CastSource castSource = this.scaler;
        GradientDrawable background = DrawableUtils.roundedRect(castSource.dp((Integer) 10), Color.argb(44, 255, 255, 255));
        background.setStroke(castSource.dp((Integer) 2), error ? Color.rgb(255, 145, 145) : focused ? -1 : Color.rgb(112, 112, 118));
        return background;
    }

    /**
     * Terminal teardown. released makes checkForUpdate and startUpload return early from now on.
     * cancelPendingActions runs before all handler callbacks are removed so that hideRunnable and
     * dismissing are also cleared. The Glide request is cleared through the application
     * context.
     */
    public final void release() {
        this.released = true;
        cancelPendingActions();
        this.generation++;
        EditText editorView = this.editor;
        if (editorView != null) {
            hideKeyboard(editorView);
        }
        this.editorOverlay = null;
        this.editor = null;
        this.editorFallback = null;
        this.editorError = null;
        this.editorErrorShown = false;
        this.editorDirty = false;
        LinearLayout it = this.panel;
        if (it != null) {
            ViewPropertyAnimator animate = it.animate();
            if (animate != null) {
                animate.cancel();
            }
        }
        this.panel = null;
        this.uploading = false;
        Job rp = this.networkJob;
        if (rp != null) {
            rp.cancel(null);
        }
        this.networkJob = null;
        Job rp2 = this.userInfoJob;
        if (rp2 != null) {
            rp2.cancel(null);
        }
        this.userInfoJob = null;
        CoroutineScopeKt.cancel(this.scope, null);
        // removeCallbacksAndMessages removes only work queued on this handler. The scope's
        // dispatcher posts through its own Handler built in the constructor, and View.post work
        // uses the view's queue; neither is touched here.
        this.handler.removeCallbacksAndMessages(null);
        this.pendingLayout = null;
        this.pendingPath = null;
        ImageView imageView = this.avatarView;
        if (imageView != null) {
            Glide.with(this.activity.getApplicationContext()).clear(new ImageViewTarget(imageView));
        }
        this.avatarView = null;
    }

    /**
     * Runs at the start of both rebuild and release, so a scheduled hide never fires on a screen
     * that has been replaced or torn down.
     */
    public final void cancelPendingActions() {
        DispatchRunnable3 runnable = this.hideRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        this.hideRunnable = null;
        this.dismissing = false;
    }

    /**
     * Tears down state in a fixed order: pending hide, editor and keyboard, panel animation,
     * avatar request, all child views, then both jobs. Editor and row references are nulled
     * alongside removeAllViews, so no field points at a detached view when the new screen is
     * built.
     */
    public final void rebuild() {
        cancelPendingActions();
        this.generation++;
        EditText editorView = this.editor;
        if (editorView != null) {
            hideKeyboard(editorView);
        }
        this.editorOverlay = null;
        this.editor = null;
        this.editorFallback = null;
        this.editorError = null;
        this.editorErrorShown = false;
        this.editorDirty = false;
        LinearLayout it = this.panel;
        if (it != null) {
            ViewPropertyAnimator animate = it.animate();
            if (animate != null) {
                animate.cancel();
            }
        }
        this.panel = null;
        ImageView imageView = this.avatarView;
        if (imageView != null) {
            Glide.with(this.activity.getApplicationContext()).clear(new ImageViewTarget(imageView));
        }
        this.avatarView = null;
        this.pendingLayout = null;
        this.pendingPath = null;
        removeAllViews();
        this.logoutRow = null;
        this.languageRow = null;
        this.uploadRow = null;
        this.updateRow = null;
        this.uploadSpinner = null;
        this.updateStatusView = null;
        this.nameView = null;
        this.networkIcon = null;
        this.networkLabel = null;
        Job rp = this.networkJob;
        if (rp != null) {
            rp.cancel(null);
        }
        this.networkJob = null;
        Job rp2 = this.userInfoJob;
        if (rp2 != null) {
            rp2.cancel(null);
        }
        this.userInfoJob = null;
        // Branch 0 builds the settings list, 1 the language picker and 2 the logout confirmation.
        switch (this.currentPanel.ordinal()) {
            case 0:
                // Dims whatever lies behind the overlay (black at alpha 77). Taps on the dimmed
                // area go to OverlayClickListener kind 0.
                setBackgroundColor(Color.argb(77, 0, 0, 0));
                setOnClickListener(new OverlayClickListener(this, 0));
                LinearLayout panelContent = new LinearLayout(this.activity);
                panelContent.setOrientation(1);
                panelContent.setBackgroundColor(CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_panel));
                panelContent.setDescendantFocusability(262144);
                // A click listener makes the panel consume taps, so taps inside it do not count as
                // taps on the dimmed backdrop.
                panelContent.setOnClickListener(new NoopClickListener(1));
                showPanel(panelContent);
                ScrollView scroll = new ScrollView(this.activity);
                scroll.setFillViewport(true);
                // OVER_SCROLL_NEVER (2). The scroll view gets height 0 with weight 1 below, so it
                // fills the space the footer does not use.
                scroll.setOverScrollMode(2);
                scroll.setClipToPadding(false);
                panelContent.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout inner = new LinearLayout(this.activity);
                inner.setOrientation(1);
                inner.setPadding(this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 46), this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 36));
                scroll.addView(inner, new ViewGroup.LayoutParams(-1, -2));
                inner.addView(createText(getString(R.string.native_movie_settings), -1, 36), new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 72)));
                Handler mainHandler = SessionManager.mainHandler;
                // Prefers the session's endpoint. Otherwise it asks HportalBoxManager for the
                // default, and any throwable there leaves the endpoint null.
                BoxEndpoint boxEndpoint = SessionManager.session.endpoint;
                if (boxEndpoint == null) {
                    Object result;
                    try {
                        AtomicReference lastDomain = EmbeddedPortalUtils.lastDomain;
                        result = HportalBoxManager.getDefaultBoxEndpoint();
                    } catch (Throwable th) {
                        result = new ResultFailure(th);
                    }
                    boxEndpoint = (BoxEndpoint) (result instanceof ResultFailure ? null : result);
                }
                final BoxEndpoint boxEndpoint2 = boxEndpoint;
                final ImageView imageView2 = new ImageView(this.activity);
                imageView2.setImageResource(R.drawable.hportal_default_avatar);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A 70 dp radius on a 140 dp square draws a circle, and clipToOutline clips the
                // photo to it.
                imageView2.setBackground(DrawableUtils.roundedRect(this.scaler.dp((Integer) 70), -1));
                imageView2.setClipToOutline(true);
                this.avatarView = imageView2;
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(this.scaler.dp((Integer) 140), this.scaler.dp((Integer) 140));
                avatarParams.gravity = 17;
                avatarParams.topMargin = this.scaler.dp((Integer) 32);
                avatarParams.bottomMargin = this.scaler.dp((Integer) 16);
                inner.addView(imageView2, avatarParams);
                loadAvatar(imageView2, boxEndpoint2);
                // The endpoint's userId is shown as the name; a missing endpoint or blank id shows
                // "—".
                String name = boxEndpoint2 != null ? boxEndpoint2.userId : null;
                if (name == null) {
                    name = "";
                }
                TextView textViewCreateLabel = createText(StringUtils.isBlank(name) ? "—" : name, -1, 25);
                this.nameView = textViewCreateLabel;
                LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 44));
                nameParams.bottomMargin = this.scaler.dp((Integer) 18);
                inner.addView(textViewCreateLabel, nameParams);
                Job rp3 = this.userInfoJob;
                if (rp3 != null) {
                    rp3.cancel(null);
                }
                // Both views are handed to UserInfoUpdater, so it can replace the default avatar
                // and the userId text after the screen is built.
                this.userInfoJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UserInfoUpdater(this, imageView2, textViewCreateLabel).update(continuation));
                LinearLayout row = new LinearLayout(this.activity);
                row.setGravity(17);
                LinearLayout pill = new LinearLayout(this.activity);
                pill.setOrientation(0);
                pill.setGravity(17);
                pill.setMinimumWidth(this.scaler.dp((Integer) 154));
                pill.setPadding(this.scaler.dp((Integer) 18), 0, this.scaler.dp((Integer) 22), 0);
                pill.setBackground(DrawableUtils.roundedRect(this.scaler.dp((Integer) 22), CollectionUtils2.getColor(this.activity, R.color.hportal_about_surface)));
                ImageView networkImage = new ImageView(this.activity);
                // The pill starts with the connecting icon and the loading label.
                // NetworkIconUpdater, launched below, works from the overlay's networkIcon and
                // networkLabel fields.
                networkImage.setImageResource(R.drawable.icon_network_connecting);
                networkImage.setContentDescription(null);
                networkImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.networkIcon = networkImage;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.scaler.dp((Integer) 28), this.scaler.dp((Integer) 28));
                layoutParams.gravity = 16;
                pill.addView(networkImage, layoutParams);
                TextView networkText = new TextView(this.activity);
                networkText.setText(getString(R.string.native_movie_settings_network_mode_loading));
                networkText.setTextColor(CollectionUtils2.getColor(this.activity, R.color.hportal_about_text_secondary));
                networkText.setTextSize(0, this.scaler.dp((Integer) 23));
                networkText.setGravity(16);
                networkText.setIncludeFontPadding(true);
                networkText.setMaxLines(1);
                networkText.setEllipsize(TextUtils.TruncateAt.END);
                this.networkLabel = networkText;
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams2.gravity = 16;
                layoutParams2.setMarginStart(this.scaler.dp((Integer) 10));
                pill.addView(networkText, layoutParams2);
                row.addView(pill, new LinearLayout.LayoutParams(-2, this.scaler.dp((Integer) 44)));
                LinearLayout.LayoutParams pillRowParams = new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 58));
                pillRowParams.bottomMargin = this.scaler.dp((Integer) 28);
                inner.addView(row, pillRowParams);
                Job rp4 = this.networkJob;
                if (rp4 != null) {
                    rp4.cancel(null);
                }
                this.networkJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NetworkIconUpdater(this).update(continuation));
                this.languageRow = createRow(getString(R.string.native_movie_settings_language), true);
                Context context = this.activity;
                // Built inline rather than with createRow, because it carries a second,
                // right-aligned status text (gravity 8388629, end and vertically centred). That
                // text is also the label checkForUpdate rewrites.
                LinearLayout updateLayout = new LinearLayout(context);
                UpdateCandidate candidate = this.updater.latestUpdate;
                UpdateInfo ready = candidate == null ? null : new UpdateInfo(candidate);
                updateLayout.setId(View.generateViewId());
                updateLayout.setFocusable(true);
                updateLayout.setFocusableInTouchMode(true);
                updateLayout.setGravity(16);
                updateLayout.setPadding(this.scaler.dp((Integer) 30), 0, this.scaler.dp((Integer) 24), 0);
                updateLayout.setBackground(rowBackground(false));
                TextView updateTitle = new TextView(context);
                updateTitle.setText(getString(R.string.native_movie_settings_check_update));
                updateTitle.setTextColor(-1);
                updateTitle.setTextSize(0, this.scaler.dp((Integer) 28));
                updateTitle.setGravity(16);
                updateTitle.setIncludeFontPadding(true);
                updateTitle.setMaxLines(1);
                updateLayout.addView(updateTitle, new LinearLayout.LayoutParams(0, -1, 1.0f));
                TextView updateStatus = new TextView(context);
                String statusText;
                // With a known update it shows "update available" and the version; otherwise it
                // shows the installed version from appVersionName. Both strings use the activity
                // context, not localizedContext.
                if (ready == null
                        || (statusText = context.getString(R.string.native_movie_settings_update_available, ready.version)) == null) {
                    statusText = context.getString(R.string.native_movie_settings_version, appVersionName());
                }
                updateStatus.setText(statusText);
                updateStatus.setTextColor(secondaryTextColor());
                updateStatus.setTextSize(0, this.scaler.dp((Integer) 21));
                updateStatus.setGravity(8388629);
                updateStatus.setIncludeFontPadding(true);
                updateStatus.setMaxLines(1);
                updateStatus.setEllipsize(TextUtils.TruncateAt.END);
                this.updateStatusView = updateStatus;
                updateLayout.addView(updateStatus, new LinearLayout.LayoutParams(this.scaler.dp((Integer) 310), -1));
                // Focus uses RowFocusListener kind 1, clicks OverlayClickListener kind 5, and keys
                // CastKeyListener kind 6 instead of the shared OverlayKeyListener.
                updateLayout.setOnFocusChangeListener(new RowFocusListener(updateLayout, this, 1));
                updateLayout.setOnClickListener(new OverlayClickListener(this, 5));
                updateLayout.setOnKeyListener(new CastKeyListener(6, this));
                this.updateRow = updateLayout;
                LinearLayout logRow = createRow(getString(R.string.native_movie_settings_upload), false);
                ProgressBar progress = new ProgressBar(this.activity, null, android.R.attr.progressBarStyleSmall);
                progress.setIndeterminate(true);
                progress.setContentDescription(getString(R.string.upload_log_uploading));
                // Starts invisible; setUploadPending at the end of this branch shows it again if
                // an upload is still running across a rebuild.
                progress.setVisibility(4);
                progress.setIndeterminateTintList(ColorStateList.valueOf(-1));
                this.uploadSpinner = progress;
                logRow.addView(progress, new LinearLayout.LayoutParams(this.scaler.dp((Integer) 42), -1));
                this.uploadRow = logRow;
                this.logoutRow = createRow(getString(R.string.native_movie_settings_logout), false);
                // Top-to-bottom order is language, update, upload and logout; the focus links
                // below follow this order.
                inner.addView(this.languageRow, rowLayoutParams());
                inner.addView(this.updateRow, rowLayoutParams());
                inner.addView(this.uploadRow, rowLayoutParams());
                inner.addView(this.logoutRow, rowLayoutParams());
                LinearLayout linearLayout = this.languageRow;
                if (linearLayout != null) {
                    // Clicks go to OverlayClickListener kinds 1 (language), 2 (upload) and 3
                    // (logout).
                    linearLayout.setOnClickListener(new OverlayClickListener(this, 1));
                }
                LinearLayout linearLayout3 = this.uploadRow;
                if (linearLayout3 != null) {
                    linearLayout3.setOnClickListener(new OverlayClickListener(this, 2));
                }
                LinearLayout linearLayout4 = this.logoutRow;
                if (linearLayout4 != null) {
                    linearLayout4.setOnClickListener(new OverlayClickListener(this, 3));
                }
                LinearLayout footer = new LinearLayout(this.activity);
                footer.setOrientation(1);
                footer.setGravity(17);
                footer.setPadding(this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 18), this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 28));
                // Footer sits below the scroll area, so the version, company line and TMDB
                // disclaimer stay in view while the rows scroll.
                footer.addView(createText("V" + appVersionName(), secondaryTextColor(), 20));
                footer.addView(createText(getString(R.string.native_movie_company), secondaryTextColor(), 20));
                LinearLayout tmdbRow = new LinearLayout(this.activity);
                tmdbRow.setOrientation(0);
                tmdbRow.setGravity(17);
                ImageView image = new ImageView(this.activity);
                image.setImageResource(R.drawable.native_movie_tmdb_logo);
                image.setContentDescription("TMDB");
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                tmdbRow.addView(image, new LinearLayout.LayoutParams(this.scaler.dp((Integer) 55), this.scaler.dp((Integer) 40)));
                TextView textView = new TextView(this.activity);
                textView.setText(getString(R.string.native_movie_tmdb_disclaimer));
                textView.setTextColor(CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_muted));
                textView.setTextSize(0, this.scaler.dp((Integer) 20));
                textView.setGravity(16);
                textView.setMaxLines(2);
                LinearLayout.LayoutParams disclaimerParams = new LinearLayout.LayoutParams(this.scaler.dp((Integer) 400), -2);
                disclaimerParams.setMarginStart(this.scaler.dp((Integer) 12));
                tmdbRow.addView(textView, disclaimerParams);
                LinearLayout.LayoutParams tmdbParams = new LinearLayout.LayoutParams(-2, -2);
                tmdbParams.topMargin = this.scaler.dp((Integer) 20);
                footer.addView(tmdbRow, tmdbParams);
                panelContent.addView(footer, new LinearLayout.LayoutParams(-1, -2));
                // Each row's left and right links point at itself, and up from the first row and
                // down from the last do the same. D-pad focus therefore stays within the four rows
                // and moves only vertically.
                LinearLayout languageRowRef = this.languageRow;
                if (languageRowRef != null) {
                    LinearLayout logoutRowRef = this.logoutRow;
                    if (logoutRowRef != null) {
                        LinearLayout updateRowRef = this.updateRow;
                        if (updateRowRef != null) {
                            LinearLayout uploadRowRef = this.uploadRow;
                            if (uploadRowRef != null) {
                                for (View child : (List<View>) CollectionOps.asList(new View[]{languageRowRef, updateRowRef, uploadRowRef, logoutRowRef})) {
                                    child.setNextFocusLeftId(child.getId());
                                    child.setNextFocusRightId(child.getId());
                                }
                                languageRowRef.setNextFocusUpId(languageRowRef.getId());
                                languageRowRef.setNextFocusDownId(updateRowRef.getId());
                                updateRowRef.setNextFocusUpId(languageRowRef.getId());
                                updateRowRef.setNextFocusDownId(uploadRowRef.getId());
                                uploadRowRef.setNextFocusUpId(updateRowRef.getId());
                                uploadRowRef.setNextFocusDownId(logoutRowRef.getId());
                                logoutRowRef.setNextFocusUpId(uploadRowRef.getId());
                                logoutRowRef.setNextFocusDownId(logoutRowRef.getId());
                            }
                        }
                    }
                }
                // Restores the pending look if uploading survived the rebuild.
                setUploadPending(this.uploading);
                post(new FocusRunnable(this, 0));
                return;
            // The backdrop tap goes to OverlayClickListener kind 7; the three choice rows use
            // kinds 8, 9 and 10.
            case 1:
                setBackgroundColor(Color.argb(77, 0, 0, 0));
                setOnClickListener(new OverlayClickListener(this, 7));
                LinearLayout panelContent2 = new LinearLayout(this.activity);
                panelContent2.setOrientation(1);
                panelContent2.setBackgroundColor(CollectionUtils2.getColor(this.activity, R.color.native_movie_settings_panel));
                panelContent2.setPadding(this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 46), this.scaler.dp((Integer) 36), this.scaler.dp((Integer) 36));
                panelContent2.setOnClickListener(new NoopClickListener(1));
                showPanel(panelContent2);
                panelContent2.addView(createText(getString(R.string.native_movie_settings_language), -1, 36), new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 72)));
                LinearLayout follow = createRow(getString(R.string.hportal_settings_follow_system), false);
                LinearLayout china = createRow(getString(R.string.hportal_settings_language_zh_cn), false);
                LinearLayout english = createRow(getString(R.string.hportal_settings_language_en), false);
                LinearLayout.LayoutParams followParams = rowLayoutParams();
                followParams.topMargin = this.scaler.dp((Integer) 24);
                panelContent2.addView(follow, followParams);
                panelContent2.addView(china, rowLayoutParams());
                panelContent2.addView(english, rowLayoutParams());
                // The checkmark follows the stored language, not resolvedLanguage, so "auto" is
                // marked even though strings show a concrete language.
                addCheckmark(follow, Intrinsics.areEqual(this.language, "auto"));
                addCheckmark(china, Intrinsics.areEqual(this.language, "zh"));
                addCheckmark(english, Intrinsics.areEqual(this.language, "en"));
                follow.setOnClickListener(new OverlayClickListener(this, 8));
                china.setOnClickListener(new OverlayClickListener(this, 9));
                english.setOnClickListener(new OverlayClickListener(this, 10));
                // Focus moves only down the three rows, and each end links back to itself.
                follow.setNextFocusDownId(china.getId());
                follow.setNextFocusUpId(follow.getId());
                china.setNextFocusDownId(english.getId());
                china.setNextFocusUpId(follow.getId());
                english.setNextFocusDownId(english.getId());
                english.setNextFocusUpId(china.getId());
                for (LinearLayout child2 : (List<LinearLayout>) CollectionOps.asList(new LinearLayout[]{follow, china, english})) {
                    child2.setNextFocusLeftId(child2.getId());
                    child2.setNextFocusRightId(child2.getId());
                }
                // The posted ScrollRunnable receives all three rows, after the screen has been
                // laid out.
                post(new ScrollRunnable(this, china, english, follow, 2));
                return;
            case 2:
                // Opaque background that hides the screen behind. The click listener on the
                // overlay consumes backdrop taps without acting on them.
                setBackgroundColor(CollectionUtils2.getColor(this.activity, R.color.native_movie_background));
                setOnClickListener(new NoopClickListener(1));
                LinearLayout panelContent3 = new LinearLayout(this.activity);
                panelContent3.setOrientation(1);
                panelContent3.setGravity(17);
                // Added directly, 680 dp wide and centred (gravity 17), instead of through
                // showPanel. There is no slide offset here, and panel stays null.
                addView(panelContent3, new FrameLayout.LayoutParams(this.scaler.dp((Integer) 680), -2, 17));
                TextView button = createButton(getString(R.string.native_movie_settings_logout));
                TextView continueButton = createButton(getString(R.string.native_movie_logout_continue));
                panelContent3.addView(button, new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 80)));
                LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(-1, this.scaler.dp((Integer) 80));
                continueParams.topMargin = this.scaler.dp((Integer) 18);
                panelContent3.addView(continueButton, continueParams);
                // The logout button uses ClickListener kind 11, which is also given the button;
                // continue uses OverlayClickListener kind 6.
                button.setOnClickListener(new ClickListener(this, 11, button));
                continueButton.setOnClickListener(new OverlayClickListener(this, 6));
                button.setNextFocusDownId(continueButton.getId());
                button.setNextFocusUpId(button.getId());
                continueButton.setNextFocusDownId(continueButton.getId());
                continueButton.setNextFocusUpId(button.getId());
                for (TextView button2 : (List<TextView>) CollectionOps.asList(new TextView[]{button, continueButton})) {
                    button2.setNextFocusLeftId(button2.getId());
                    button2.setNextFocusRightId(button2.getId());
                }
                // Posted DispatchRunnable3 kind 10 receives the continue button once the screen is
                // laid out.
                post(new DispatchRunnable3(this, 10, continueButton));
                return;
            // Reached only if currentPanel has an ordinal beyond 2.
            default:
                Preconditions.noWhenBranchMatched();
                return;
        }
    }
}
