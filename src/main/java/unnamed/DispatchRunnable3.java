/*
 * Runs one of many small deferred actions against a target object and one argument, chosen by an
 * integer code fixed at construction. The creator picks the code and passes the object to act on
 * as target and its single input as argument. It then hands the instance to an executor, a view's
 * post queue or runOnUiThread, and run casts both values to the types that code expects. Many
 * branches first check that their target is still live or still current (activity finishing,
 * overlay released, player or session replaced) and do nothing when it is not. Others build work
 * for another thread, format a decoder log line, map the active network to a type code, or forward
 * to player listeners and analytics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch of run. Codes 0 to 25 have their own cases, and any other value runs the
     * default branch, which expects a PlayerHolder target and a String argument.
     */
    public final int classId;
    /**
     * The object the branch acts on. Its type depends on classId and is checked only by the cast
     * in run, for example a NativeMovieDetailActivity for code 0 or a URL String for code 14.
     */
    public final Object target;
    /**
     * The single input for the branch, also cast per classId. It may be a list, a view, a boxed
     * Integer, a video size, an exception or a string.
     */
    public final Object argument;

    /**
     * Parameter order is target, code, argument, which differs from the field order, so callers
     * must pass the code second.
     */
    public DispatchRunnable3(Object target, int classId, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0: {
                NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) this.target;
                List list = (List) this.argument;
                int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
                // The URL list can arrive after the activity has started closing, so a finishing
                // or destroyed activity returns early and no load is started into it.
                if (nativeMovieDetailActivity.isFinishing() || nativeMovieDetailActivity.isDestroyed()) {
                    return;
                }
                // Collect the filtered sequence into a list.
                Iterator iterator = new DistinctMapIterator(new DistinctMapIterator(new FilteredSequence(new SequenceSource(1, list.iterator()), true, new JoinFormatter(1))), new JoinFormatter(25));
                // The source iterator goes through a FilteredSequence with JoinFormatter(1), then
                // two DistinctMapIterator stages, the second with JoinFormatter(25). The stages
                // run lazily, only as the loop below pulls items.
                List sanitizeUrlList;
                // The result is the shared EmptyList2 when nothing survives, an immutable
                // singleton for one item and an ArrayList otherwise. For example, three surviving
                // URLs give a three-element ArrayList in source order.
                if (!iterator.hasNext()) {
                    sanitizeUrlList = EmptyList2.INSTANCE;
                } else {
                    Object first = iterator.next();
                    if (!iterator.hasNext()) {
                        sanitizeUrlList = Collections.singletonList(first);
                    } else {
                        ArrayList collected = new ArrayList<>();
                        collected.add(first);
                        while (iterator.hasNext()) {
                            collected.add(iterator.next());
                        }
                        sanitizeUrlList = collected;
                    }
                }
                // An empty result schedules nothing. Otherwise the load runs on the activity's
                // executor, and closeGeneration.incrementAndGet() gives each scheduled
                // LoadRepositoryTask a value one above the previous one, passed in with the list.
                if (!sanitizeUrlList.isEmpty()) {
                    nativeMovieDetailActivity.executor.execute(new LoadRepositoryTask(sanitizeUrlList, nativeMovieDetailActivity, nativeMovieDetailActivity.closeGeneration.incrementAndGet()));
                    return;
                }
                return;
            }
            case 1: {
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity = (NativeMovieDirectoryActivity) this.target;
                List list = (List) this.argument;
                int defaultIndex = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                // Same liveness guard as the detail screen branch: a closing directory activity
                // starts no work.
                if (nativeMovieDirectoryActivity.isFinishing() || nativeMovieDirectoryActivity.isDestroyed()) {
                    return;
                }
                // Collect the filtered sequence into a list.
                Iterator iterator = new DistinctMapIterator(new DistinctMapIterator(new FilteredSequence(new SequenceSource(1, list.iterator()), true, new JoinFormatter(2))), new JoinFormatter(25));
                // Collected exactly as in case 0, except that the first stage uses
                // JoinFormatter(2) instead of JoinFormatter(1).
                List sanitizeUrlList;
                if (!iterator.hasNext()) {
                    sanitizeUrlList = EmptyList2.INSTANCE;
                } else {
                    Object first = iterator.next();
                    if (!iterator.hasNext()) {
                        sanitizeUrlList = Collections.singletonList(first);
                    } else {
                        ArrayList collected = new ArrayList<>();
                        collected.add(first);
                        while (iterator.hasNext()) {
                            collected.add(iterator.next());
                        }
                        sanitizeUrlList = collected;
                    }
                }
                // A nonempty list starts a MainThreadTask with mode 5 on the executor. Each task
                // is numbered by cancelCounter.incrementAndGet(), the same way closeGeneration
                // numbers detail loads.
                if (!sanitizeUrlList.isEmpty()) {
                    nativeMovieDirectoryActivity.executor.execute(new MainThreadTask(sanitizeUrlList, nativeMovieDirectoryActivity, nativeMovieDirectoryActivity.cancelCounter.incrementAndGet(), 5));
                    return;
                }
                return;
            }
            case 2: {
                NativeMovieHomeActivity nativeMovieHomeActivity = (NativeMovieHomeActivity) this.target;
                MediaInfo mediaInfo = (MediaInfo) this.argument;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                // Starts empty, so a non-episode item or a failed related fetch still paginates,
                // just with no related items.
                List relatedList = EmptyList2.INSTANCE;
                Object result;
                // Every failure inside this block is caught at the end, including an uninitialized
                // repository or origin. It becomes a ResultFailure delivered to the UI instead of
                // escaping run on the worker thread.
                try {
                    String type = mediaInfo.type;
                    String id = mediaInfo.parentTmdbId;
                    // Related items are fetched only for type "Episode" with a non-blank
                    // parentTmdbId. For example, a movie, or an episode whose parent id is blank,
                    // skips the fetch.
                    if (type.equals("Episode") && !StringUtils.isBlank(id)) {
                        Object fetched;
                        try {
                            NativeMovieRepository movieRepository = nativeMovieHomeActivity.repository;
                            if (movieRepository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("repository");
                                throw null;
                            }
                            fetched = movieRepository.fetchRelated(id);
                        } catch (Throwable th) {
                            fetched = new ResultFailure(th);
                        }
                        if (!(fetched instanceof ResultFailure)) {
                            relatedList = (List) fetched;
                        }
                    }
                    Object mediaType = MovieDetailClient.MEDIA_TYPE_JSON;
                    String origin = nativeMovieHomeActivity.origin;
                    if (origin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    }
                    MovieDetailClient client = new MovieDetailClient(origin);
                    PageResult pageResult;
                    try {
                        // A null page from paginate gives a null result, and that null is still
                        // posted to the UI.
                        PageResult paginate = Buffers.paginate(mediaInfo, relatedList);
                        if (paginate != null) {
                            // Subtitles are attached to the whole page in one batch. The current
                            // item is then looked up again by id in the returned list, so the
                            // selection refers to an entry from that list when one matches. If no
                            // id matches, the original current item is kept.
                            List items = client.attachBatchSubtitles(paginate.items);
                            MediaInfo current = paginate.current;
                            MediaInfo selected;
                            if (current != null) {
                                MediaInfo match = null;
                                Iterator it = items.iterator();
                                while (it.hasNext()) {
                                    MediaInfo candidate = (MediaInfo) it.next();
                                    if (candidate.id == current.id) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                selected = match == null ? current : match;
                            } else {
                                selected = null;
                            }
                            pageResult = new PageResult(items, paginate.index, selected);
                        } else {
                            pageResult = null;
                        }
                    } catch (Throwable th) {
                        // The client is closed on both paths: here, with the throwable, before
                        // rethrowing to the outer catch, and by close() after success.
                        GlLog.closeFinally(client, th);
                        throw th;
                    }
                    client.close();
                    result = pageResult;
                } catch (Throwable th) {
                    result = new ResultFailure(th);
                }
                // The result is a PageResult, null or a ResultFailure. It is handed to the UI
                // thread through UiUpdate mode 1, since views may only be touched there.
                nativeMovieHomeActivity.runOnUiThread(new UiUpdate(nativeMovieHomeActivity, result, 1));
                return;
            }
            case 3: {
                NativeMovieHomeActivity nativeMovieHomeActivity = (NativeMovieHomeActivity) this.target;
                LayoutAction layoutAction = (LayoutAction) this.argument;
                View view = nativeMovieHomeActivity.gridRecycler;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                // While a layout pass is still pending, the action is dropped rather than retried
                // here, so it only runs against a grid whose layout has settled.
                if (view.isLayoutRequested()) {
                    return;
                }
                layoutAction.invoke();
                return;
            }
            case 4:
                // Focuses the tab for the given search type, passing mode 2.
                NativeMovieSearchActivity.focusTabDefault((NativeMovieSearchActivity) this.target, (SearchType) this.argument, 2);
                return;
            case 5: {
                NativeMovieSearchActivity nativeMovieSearchActivity = (NativeMovieSearchActivity) this.target;
                int intValue = ((Integer) this.argument).intValue();
                int castIndex = NativeMovieSearchActivity.ZERO_OFFSET;
                // Builds a GridCard from the boxed index and scrolls to it with an offset of 0.
                nativeMovieSearchActivity.scrollToItem(new GridCard(intValue), 0);
                return;
            }
            case 6: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                LinearLayout linearLayout = (LinearLayout) this.argument;
                // The slide-in runs only if the overlay is unreleased and attached, and this panel
                // is still both the current panel and a direct child. A panel replaced before this
                // post ran is left alone.
                if (overlay.released || !overlay.isAttachedToWindow() || overlay.panel != linearLayout || linearLayout.getParent() != overlay) {
                    return;
                }
                // Moves the panel back to translationX 0 over 240 ms with deceleration, so it
                // eases to rest at its laid-out position.
                linearLayout.animate().translationX(0.0f).setDuration(240L).setInterpolator(new DecelerateInterpolator()).start();
                return;
            }
            case 7: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                View focusedView = (View) this.argument;
                // pendingFocus is cleared and focusPending is reset on every path, so a later
                // focus event can schedule the editor again.
                overlay.pendingFocus = null;
                Activity activity = overlay.activity;
                // The editor opens only if the activity window still has focus, a focus request is
                // still pending and the view that asked still holds focus. Focus that moved
                // elsewhere before this ran cancels the request.
                if (overlay.released || overlay.destroyed || !activity.hasWindowFocus() || !overlay.focusPending || !focusedView.hasFocus()) {
                    overlay.focusPending = false;
                    return;
                }
                overlay.focusPending = false;
                CastSource castSource = overlay.scaler;
                // A non-null editorOverlay means an editor is already showing, so a second one is
                // never stacked on top.
                if (overlay.released || overlay.destroyed || overlay.editorOverlay != null) {
                    return;
                }
                // generation is bumped and the error and dirty flags are reset before building, so
                // the new editor starts from a clean state.
                overlay.generation++;
                overlay.editorErrorShown = false;
                overlay.editorDirty = false;
                // A full-screen translucent black layer that consumes clicks with a no-op
                // listener, so taps outside the panel do not reach the views below.
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setFocusable(true);
                frameLayout.setFocusableInTouchMode(true);
                frameLayout.setClickable(true);
                frameLayout.setDescendantFocusability(262144);
                frameLayout.setBackgroundColor(Color.argb(190, 0, 0, 0));
                frameLayout.setOnClickListener(new NoopClickListener(1));
                LinearLayout panel = new LinearLayout(activity);
                panel.setOrientation(1);
                panel.setGravity(1);
                panel.setPadding(castSource.dp((Object) 48), castSource.dp((Object) 42), castSource.dp((Object) 48), castSource.dp((Object) 44));
                panel.setBackground(DrawableUtils.roundedRect(castSource.dp((Object) 16), CollectionUtils2.getColor(activity, R.color.native_movie_settings_panel)));
                panel.setElevation(castSource.dp((Object) 18));
                // The panel also consumes its own clicks, so a tap on the panel is not treated as
                // a tap on the backdrop.
                panel.setOnClickListener(new NoopClickListener(1));
                // Width is the screen width minus 80 dp, clamped to the range 320 to 760 dp. At
                // one pixel per dp, a 1920 px screen gives 1840, clamped to 760. A 360 px screen
                // gives 280, raised to 320.
                int min = Math.min(castSource.dp((Object) 760), Math.max(castSource.dp((Object) 320), overlay.getResources().getDisplayMetrics().widthPixels - castSource.dp((Object) 80)));
                frameLayout.addView(panel, new FrameLayout.LayoutParams(min, -2, 17));
                TextView createLabel = overlay.createLabel(overlay.getString(R.string.native_movie_settings_stable_version_title), 36, 1);
                panel.addView(createLabel, new LinearLayout.LayoutParams(-1, -2));
                EditText editText = new EditText(activity);
                editText.setId(View.generateViewId());
                editText.setSingleLine(true);
                editText.setHorizontallyScrolling(true);
                editText.setTextColor(-1);
                editText.setHintTextColor(CollectionUtils2.getColor(activity, R.color.native_movie_text_secondary));
                // Text size is given in raw pixels from dp, so it follows the same scaling as the
                // panel rather than the user's font scale setting.
                editText.setTextSize(0, castSource.dp((Object) 29));
                editText.setGravity(16);
                editText.setIncludeFontPadding(true);
                editText.setHint(overlay.getString(R.string.native_movie_settings_stable_version_hint));
                editText.setInputType(524433);
                editText.setImeOptions(6);
                // Input is capped at 64 characters by the length filter, and the field stays on
                // one line, scrolling horizontally.
                editText.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(64)});
                editText.setPadding(castSource.dp((Object) 22), 0, castSource.dp((Object) 22), 0);
                editText.setBackground(overlay.editorBackground(false, false));
                editText.setOnFocusChangeListener(new SearchFieldFocusListener(overlay, 1));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, castSource.dp((Object) 78));
                layoutParams.topMargin = castSource.dp((Object) 34);
                panel.addView(editText, layoutParams);
                // The error line starts INVISIBLE rather than GONE, so its 48 dp row is always
                // reserved and showing an error does not push the button down.
                TextView errorView = new TextView(activity);
                errorView.setTextColor(Color.rgb(255, 145, 145));
                errorView.setTextSize(0, castSource.dp((Object) 21));
                errorView.setGravity(16);
                errorView.setIncludeFontPadding(true);
                errorView.setVisibility(4);
                errorView.setMaxLines(1);
                errorView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams errorLayoutParams = new LinearLayout.LayoutParams(-1, castSource.dp((Object) 48));
                errorLayoutParams.topMargin = castSource.dp((Object) 6);
                panel.addView(errorView, errorLayoutParams);
                TextView createButton = overlay.createButton(overlay.getString(R.string.native_movie_settings_stable_version_confirm));
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-1, castSource.dp((Object) 80));
                buttonLayoutParams.topMargin = castSource.dp((Object) 12);
                panel.addView(createButton, buttonLayoutParams);
                // Focus keys are wired so the editor and button lead only to each other. Down from
                // the editor reaches the button, up from the button returns, and every other
                // direction stays on the same view, which keeps D-pad focus inside the dialog.
                editText.setNextFocusLeftId(editText.getId());
                editText.setNextFocusRightId(editText.getId());
                editText.setNextFocusUpId(editText.getId());
                editText.setNextFocusDownId(createButton.getId());
                createButton.setNextFocusLeftId(createButton.getId());
                createButton.setNextFocusRightId(createButton.getId());
                createButton.setNextFocusUpId(editText.getId());
                createButton.setNextFocusDownId(createButton.getId());
                // The editor action, key and text listeners each receive the editor plus the
                // button or the error view. The button's click listener, mode 12, receives the
                // editor.
                editText.setOnEditorActionListener(new EditorActionListener(editText, createButton, overlay));
                editText.setOnKeyListener(new KeyListener(overlay, editText, createButton, 2));
                editText.addTextChangedListener(new TextChangeWatcher(editText, errorView, overlay));
                createButton.setOnClickListener(new ClickListener(overlay, 12, editText));
                // These are stored on the overlay before the layer is added. That way the
                // editorOverlay check above sees it on any later call, and case 8 can compare the
                // editor field with its argument.
                overlay.editorOverlay = frameLayout;
                overlay.editor = editText;
                overlay.editorFallback = createButton;
                overlay.editorError = errorView;
                overlay.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                // Follow-up work is posted on the new layer, so it runs only after the layer is in
                // the view tree.
                frameLayout.post(new DispatchRunnable2(overlay, frameLayout, editText, 14));
                return;
            }
            case 8: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                EditText editText = (EditText) this.argument;
                // Skips if the overlay was released, a different editor has replaced this one, or
                // focus has left the field.
                if (overlay.released || overlay.editor != editText || !editText.hasFocus()) {
                    return;
                }
                Object systemService = overlay.activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                // restartInput comes before showSoftInput, so the input method is bound to this
                // field before the keyboard is requested.
                inputMethodManager.restartInput(editText);
                inputMethodManager.showSoftInput(editText, 1);
                return;
            }
            case 9: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                UpdateInfo updateInfo = (UpdateInfo) this.argument;
                // The update info reaches callback only while the main panel is showing in an
                // attached, unreleased overlay; otherwise it is dropped.
                if (overlay.released || !overlay.isAttachedToWindow() || overlay.currentPanel != Panel.MAIN) {
                    return;
                }
                overlay.callback.invoke(updateInfo);
                return;
            }
            case 10: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                TextView textView = (TextView) this.argument;
                // Focus is requested only on a live, attached overlay, so a delayed post after
                // teardown does nothing.
                if (overlay.released || !overlay.isAttachedToWindow()) {
                    return;
                }
                textView.requestFocus();
                return;
            }
            case 11: {
                PlaybackLogger movieCacheController = (PlaybackLogger) this.target;
                DataSupplier dataSupplier = (DataSupplier) this.argument;
                // isValid gates the whole branch, so an invalid supplier builds no message at all.
                if (movieCacheController.isValid(dataSupplier)) {
                    String message;
                    // Two supplier kinds produce messages. Any other kind reaches
                    // noWhenBranchMatched and the branch returns without logging.
                    if (dataSupplier instanceof PendingDecoderLog) {
                        Object classifyActiveDecoder;
                        try {
                            PendingDecoderLog pendingDecoderLog = (PendingDecoderLog) dataSupplier;
                            AtomicLong counter = CodecFormatter.idCounter;
                            DecoderInfo pendingState = pendingDecoderLog.state;
                            // Classifies the decoder from its codec name and the track format's
                            // mime type, and may also return framework details.
                            classifyActiveDecoder = CodecFormatter.lookupDecoder(pendingState.codecName, pendingState.format.mimeType);
                        } catch (Throwable th) {
                            classifyActiveDecoder = new ResultFailure(th);
                        }
                        // A codec query failure, whether thrown or reported as a ResultFailure, is
                        // logged as UNKNOWN level and confidence with reason "codec-query-failed",
                        // so the log line is still written.
                        if (ResultUtils.exceptionOrNull(classifyActiveDecoder) != null) {
                            classifyActiveDecoder = new ResolvedDecoderClassification(new DecoderClassification(CodecSupportLevel.UNKNOWN, DecoderConfidence.UNKNOWN, "codec-query-failed"), null);
                        }
                        ResolvedDecoderClassification resolvedDecoderClassification = (ResolvedDecoderClassification) classifyActiveDecoder;
                        AtomicLong atomicLong = CodecFormatter.idCounter;
                        DecoderInfo decoderInfo = ((PendingDecoderLog) dataSupplier).state;
                        TrackFormat trackFormat = decoderInfo.format;
                        SessionInfo sessionInfo = decoderInfo.session;
                        FrameworkCodecDescriptor frameworkCodecDescriptor = resolvedDecoderClassification.framework;
                        DecoderClassification decoderClassification = resolvedDecoderClassification.classification;
                        // Framework values take priority. When they are absent, hardware and
                        // software are derived from the level's ordinal: 0 gives hardware true and
                        // software false, 1 gives the reverse, and 2 leaves both null.
                        Boolean software = frameworkCodecDescriptor != null ? frameworkCodecDescriptor.softwareOnly : null;
                        if (software == null) {
                            int ordinal = decoderClassification.level.ordinal();
                            if (ordinal == 0) {
                                software = Boolean.FALSE;
                            } else if (ordinal == 1) {
                                software = Boolean.TRUE;
                            } else if (ordinal == 2) {
                                software = null;
                            } else {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                        }
                        Boolean hardware = frameworkCodecDescriptor != null ? frameworkCodecDescriptor.hardwareAccelerated : null;
                        if (hardware == null) {
                            int ordinal = decoderClassification.level.ordinal();
                            if (ordinal == 0) {
                                hardware = Boolean.TRUE;
                            } else if (ordinal == 1) {
                                hardware = Boolean.FALSE;
                            } else if (ordinal == 2) {
                                hardware = null;
                            } else {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                        }
                        // The line is a sequence of key=value pairs. size, frameRate and
                        // colorTransfer print "-" when unset (a non-positive dimension or rate, or
                        // a colorTransfer of -1). drm prints true whenever drmType is nonzero.
                        StringBuilder sb = new StringBuilder("[i]activeDecoder: track=");
                        sb.append(decoderInfo.track);
                        sb.append(" name=");
                        // Codec name, mime type, codecs and canonical name pass through
                        // sanitizeMessage before being appended.
                        sb.append(CodecFormatter.sanitizeMessage(decoderInfo.codecName));
                        sb.append(" implementation=");
                        // implementation is "ffmpeg" only when the reason is exactly
                        // "ffmpeg-extension". Every other reason, including "codec-query-failed",
                        // prints "mediacodec".
                        sb.append(decoderClassification.reason.equals("ffmpeg-extension") ? "ffmpeg" : "mediacodec");
                        sb.append(" mode=");
                        sb.append(decoderClassification.level.label);
                        sb.append(" confidence=");
                        sb.append(decoderClassification.confidence.label);
                        sb.append(" reason=");
                        sb.append(decoderClassification.reason);
                        sb.append(" initMs=");
                        sb.append(decoderInfo.initMs);
                        sb.append(" mime=");
                        String mimeType = trackFormat.mimeType;
                        sb.append(CodecFormatter.getStringOrDash(mimeType != null ? CodecFormatter.sanitizeMessage(mimeType) : null));
                        sb.append(" codecs=");
                        String codecs = trackFormat.codecs;
                        sb.append(CodecFormatter.getStringOrDash(codecs != null ? CodecFormatter.sanitizeMessage(codecs) : null));
                        sb.append(" bitrate=");
                        sb.append(TrackFormat.format(trackFormat.bitrate));
                        sb.append(" size=");
                        // Both dimensions must be positive. For example, 1920 and 1080 print
                        // 1920x1080, while 1920 with a height of 0 prints "-".
                        sb.append(trackFormat.width > 0 && trackFormat.height > 0 ? trackFormat.width + "x" + trackFormat.height : "-");
                        sb.append(" frameRate=");
                        sb.append(trackFormat.frameRate > 0.0f ? Float.valueOf(trackFormat.frameRate).toString() : "-");
                        sb.append(" channels=");
                        sb.append(TrackFormat.format(trackFormat.channelCount));
                        sb.append(" sampleRate=");
                        sb.append(TrackFormat.format(trackFormat.sampleRate));
                        sb.append(" drm=");
                        sb.append(trackFormat.drmType != 0);
                        sb.append(" colorTransfer=");
                        int colorTransfer = trackFormat.colorTransfer;
                        sb.append(colorTransfer != -1 ? Integer.valueOf(colorTransfer).toString() : "-");
                        sb.append(" hdrStaticInfo=");
                        sb.append(trackFormat.hdrStaticInfo);
                        sb.append(" session=");
                        sb.append(sessionInfo.sessionId);
                        sb.append(" playlistIndex=");
                        sb.append(sessionInfo.playlistIndex);
                        sb.append(" playlistCount=");
                        sb.append(sessionInfo.playlistCount);
                        sb.append(" canonical=");
                        sb.append(CodecFormatter.getStringOrDash(frameworkCodecDescriptor != null ? CodecFormatter.sanitizeMessage(frameworkCodecDescriptor.canonicalName) : null));
                        sb.append(" alias=");
                        sb.append(CodecFormatter.getStringOrDash(frameworkCodecDescriptor != null ? Boolean.valueOf(frameworkCodecDescriptor.alias) : null));
                        sb.append(" hardware=");
                        sb.append(CodecFormatter.getStringOrDash(hardware));
                        sb.append(" software=");
                        sb.append(CodecFormatter.getStringOrDash(software));
                        sb.append(" vendor=");
                        sb.append(CodecFormatter.getStringOrDash(frameworkCodecDescriptor != null ? frameworkCodecDescriptor.vendor : null));
                        message = sb.toString();
                    } else if (dataSupplier instanceof PendingSuppressionLog) {
                        PendingSuppressionLog pendingSuppressionLog = (PendingSuppressionLog) dataSupplier;
                        AtomicLong atomicLong = CodecFormatter.idCounter;
                        SessionInfo sessionInfo = pendingSuppressionLog.source;
                        // The suppression line carries only the session and playlist position,
                        // with the fixed text suppressedAfter=16.
                        message = "[i]activeDecoder: suppressedAfter=16 session=" + sessionInfo.sessionId + " playlistIndex=" + sessionInfo.playlistIndex + " playlistCount=" + sessionInfo.playlistCount;
                    } else {
                        Preconditions.noWhenBranchMatched();
                        return;
                    }
                    // The message is built outside the lock. Under the lock, the supplier's
                    // requestId must still equal stamp and the store filter must accept the data,
                    // so a line prepared for an older request or a filtered source is dropped
                    // instead of logged.
                    Object lock = movieCacheController.host;
                    synchronized (lock) {
                        if (movieCacheController.stamp != dataSupplier.getData().requestId || !((LogFilter) movieCacheController.store).accepts(dataSupplier.getData())) {
                            return;
                        }
                        AtomicLong atomicLong = CodecFormatter.idCounter;
                        CodecFormatter.logDecoderName(message);
                        return;
                    }
                }
                return;
            }
            case 12: {
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.target;
                RequestTracker requestTracker = (RequestTracker) this.argument;
                // Resumes only if this tracker is still the current load session and is marked
                // paused. A newer session makes this a no-op.
                if (nativeVideoPlayer.currentLoadSession == requestTracker && requestTracker.paused) {
                    nativeVideoPlayer.resumeAfterRecovery();
                    return;
                }
                return;
            }
            case 13: {
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.target;
                EnginePlayer enginePlayer = (EnginePlayer) this.argument;
                // prepare is called only when this player is still the active one and its playback
                // state is 1. A replaced player is left untouched.
                if (nativeVideoPlayer.player == enginePlayer && enginePlayer.getPlaybackState() == 1) {
                    enginePlayer.prepare();
                    return;
                }
                return;
            }
            case 14: {
                String url = (String) this.target;
                Activity activity = (Activity) this.argument;
                // Here the URL string arrives as target and the activity as argument, the reverse
                // of the usual pattern of acting object first, then input.
                ActivityLauncher.handleCommand(url, activity);
                return;
            }
            case 15: {
                NetworkTypeObserver networkCallback = (NetworkTypeObserver) this.target;
                Context context = (Context) this.argument;
                // The filter matches only the connectivity-change action, so the receiver gets no
                // other broadcasts.
                IntentFilter intentFilter = new IntentFilter();
                // Each connectivity change broadcast reaches networkCallback through the NetworkTypeReceiver
                // wrapper.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new NetworkTypeReceiver(2, networkCallback), intentFilter);
                return;
            }
            case 16: {
                NetworkTypeReceiver retryCallback = (NetworkTypeReceiver) this.target;
                Context context = (Context) this.argument;
                // The observer is read from the receiver's b field, so results go to the observer
                // that wrapper was built around.
                NetworkTypeObserver networkCallback = (NetworkTypeObserver) retryCallback.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Map the active network to a network type constant.
                int networkType = 0;
                // With no ConnectivityManager the type stays 0, and a SecurityException while
                // querying also gives 0.
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // No active network, or one that is not connected, gives 1. An active
                        // network of type 1 gives 2.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = activeNetworkInfo.getType();
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 0 || type == 4 || type == 5) {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else {
                                networkType = 8;
                            }
                        }
                    } catch (SecurityException unused) {
                        networkType = 0;
                    }
                }
                // On API 31 and up, a result of 5 is handed to DisplayInfoCallback.a with the callback instead of
                // being reported directly. Every other result goes straight to the callback.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    // For example, a type 0 network with subtype 13 on API 31 goes here, while the
                    // same network on API 30 calls c(5) directly.
                    DisplayInfoCallback.a(context, networkCallback);
                } else {
                    networkCallback.c(networkType);
                }
                return;
            }
            case 17: {
                // Unpacks the size, so the listener receives width and height as separate ints.
                VideoSize videoSize = (VideoSize) this.argument;
                ((PlayerListener) this.target).onVideoSizeChanged(videoSize.width, videoSize.height);
                return;
            }
            case 18:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.argument);
                return;
            // Passes the argument unchanged, without a cast, to the consumer's accept.
            case 19:
                ((ValueConsumer) this.target).accept(this.argument);
                return;
            case 20:
                ((TypefaceListener) this.target).onFontRetrieved((Typeface) this.argument, false);
                return;
            case 21: {
                TypedDelegate typedDelegate = (TypedDelegate) this.target;
                WrappedException event = (WrappedException) this.argument;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during dispatch do not disturb the loop. Each listener gets the event on its own
                // executor through DispatchRunnable2 mode 19.
                for (ListenerHolder2 listenerHolder : (CopyOnWriteArraySet<ListenerHolder2>) ((Session) typedDelegate.delegate).listeners) {
                    Listeners listener = listenerHolder.listener;
                    listenerHolder.executor.execute(new DispatchRunnable2(listenerHolder, listener, event, 19));
                }
                return;
            }
            case 22: {
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The previous texture and surface are kept, so they can be released after the
                // swap.
                SurfaceTexture oldSurfaceTexture = sphericalGLSurfaceView.p;
                Surface oldSurface = sphericalGLSurfaceView.q;
                Surface surface = new Surface(surfaceTexture);
                sphericalGLSurfaceView.p = surfaceTexture;
                sphericalGLSurfaceView.q = surface;
                // Every player is moved to the new surface before the old one is released, so no
                // player is left holding a released surface.
                for (PlayerHolder playerHolder : (CopyOnWriteArrayList<PlayerHolder>) sphericalGLSurfaceView.j) {
                    playerHolder.player.setSurface(surface);
                }
                // Null when no texture was set before, in which case there is nothing to release.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 23: {
                GlThreadExecutor taskExecutor = (GlThreadExecutor) this.target;
                Task2 task = (Task2) this.argument;
                // Only Exceptions from the task reach reportError; Errors propagate out of run.
                try {
                    task.run();
                } catch (Exception e) {
                    // A reported Exception does not propagate, so the thread running this task
                    // keeps going.
                    taskExecutor.reportError(e);
                }
                return;
            }
            case 24: {
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                VideoSize videoSize = (VideoSize) this.argument;
                EnginePlayer enginePlayer = playerHolder.player;
                // The size is stored on the player before event 25 is sent, so anything reading
                // videoSize while handling that event sees the new value.
                enginePlayer.videoSize = videoSize;
                enginePlayer.listeners.sendEvent(25, new VideoSizeEvent(videoSize));
                return;
            }
            case 25: {
                Exception exc = (Exception) this.argument;
                // One event time is created and passed both to dispatch and into the runnable, so
                // the dispatched event and its payload share the same event time.
                Analytics analytics = Analytics.of(((PlayerHolder) this.target).player);
                EventSource eventSource = analytics.createEventTime();
                analytics.dispatch(eventSource, 1030, new AudioSinkErrorRunnable(eventSource, exc));
                return;
            }
            // Handles every code not listed above, reporting the argument string as analytics
            // event 1019 with mode 0.
            default: {
                String name = (String) this.argument;
                Analytics analytics = Analytics.of(((PlayerHolder) this.target).player);
                EventSource eventSource = analytics.createEventTime();
                analytics.dispatch(eventSource, 1019, new StringEvent(eventSource, name, 0));
                return;
            }
        }
    }
}
