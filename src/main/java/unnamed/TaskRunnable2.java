/*
 * Packs many unrelated callbacks into one Runnable: the type picks a branch in run, which casts
 * target and argument to the types that branch expects and does its job. Branches cover player
 * engine updates, audio and decoder events, name-resolution results, update download results,
 * launch and login screen UI, metrics reporting and cast receiver cleanup. A type given the wrong
 * target or argument fails with ClassCastException at the casts. Every type outside 0 to 28 falls
 * to the default branch, which treats the pair as a detail activity and a focus request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieCastView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runnable that performs one of several small jobs, chosen by {@code type},
 * on the given target and argument.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; cases 0 to 28 each have their own, anything else takes the
     * default.
     */
    public final int type;
    /**
     * Untyped on purpose of the switch: each branch casts it to what it needs.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable2(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Branch 15 uses result as a flag, where nonzero means a discontinuity is reported; branch
        // 28 uses its starting value 1 as the minimum row height.
        int result = 1;
        int index = 0;
        Intent intent = null;
        Object target = this.target;
        Object argument = this.argument;
        switch (this.type) {
            case 0:
                ActorActivity actorActivity = (ActorActivity) target;
                ActorResult request = (ActorResult) argument;
                // Acts only if the activity still holds this very result object, compared by
                // identity, and is not restoring related focus.
                if (actorActivity.actor == request && (!actorActivity.restoreRelatedFocus)) {
                    View view = actorActivity.scrollView;
                    // Focus moves to the credit row only when the scroll view is absent or does
                    // not already hold focus.
                    if (view == null || !view.hasFocus()) {
                        actorActivity.focusCreditRow(false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SerialRunner runner = (SerialRunner) target;
                Runnable runnable = (Runnable) argument;
                try {
                    runnable.run();
                    return;
                } finally {
                    runner.scheduleNext();
                }
            case 2:
                Context context = (Context) target;
                ConditionVariable gate = (ConditionVariable) argument;
                // The service name "audio" is Context.AUDIO_SERVICE; the manager is stored before
                // the gate opens so threads released by open see it set.
                AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
                gate.open();
                return;
            case 3:
                ConnectionConfig connectionConfig = (ConnectionConfig) target;
                String decoderName = (String) argument;
                TypedDelegate typedDelegate = (TypedDelegate) connectionConfig.listener;
                String deviceInfo = Util2.deviceInfo;
                // getClass works as a null check on the decoder name before it is logged and
                // dispatched.
                decoderName.getClass();
                MediaUtils.createWithUrl("NextRenderersFactory").info("audioDecoderReleased decoder=%s", decoderName);
                Analytics analytics = Analytics.of(((PlayerHolder) typedDelegate.delegate).player);
                EventSource eventSource = analytics.createEventTime();
                // The event time is created once and used both as the dispatch key and inside the
                // event, so both carry the same time.
                analytics.dispatch(eventSource, 1012, new StringEvent(eventSource, decoderName, 1));
                return;
            case 4:
                ConnectionConfig connectionConfig2 = (ConnectionConfig) target;
                Exception exc = (Exception) argument;
                TypedDelegate typedDelegate2 = (TypedDelegate) connectionConfig2.listener;
                String deviceInfo2 = Util2.deviceInfo;
                // Forwards the audio sink failure to the delegate unchanged.
                typedDelegate2.onAudioSinkError(exc);
                return;
            case 5:
                UpdateDownloader updateDownloader = (UpdateDownloader) target;
                UpdateCallback resultCallback = (UpdateCallback) argument;
                // Once the downloader is closed, no result is delivered.
                if (!updateDownloader.closed) {
                    resultCallback.onResult(UpdateResult.withStatus(5));
                    return;
                }
                return;
            case 6:
                UpdateDownloader updateDownloader2 = (UpdateDownloader) target;
                UpdateCallback listener = (UpdateCallback) argument;
                // Same closed check as the branch above, with a different result.
                if (!updateDownloader2.closed) {
                    listener.onResult(new UpdateResult(3, null));
                    return;
                }
                return;
            case 7:
                UpdateDownloader updateDownloader3 = (UpdateDownloader) target;
                InsetsHider insetsHider = (InsetsHider) argument;
                // While the downloader is open, the home activity's update overlay, if present, is
                // switched to its error display.
                if (!updateDownloader3.closed) {
                    NativeMovieUpdateOverlay nativeMovieUpdateOverlay = ((NativeMovieHomeActivity) insetsHider.host).updateOverlay;
                    if (nativeMovieUpdateOverlay != null) {
                        nativeMovieUpdateOverlay.showError(false);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                AudioSessionTracker tracker = (AudioSessionTracker) target;
                // The new session id is stored whether or not it changed; the renderers and
                // listeners are told only when it differs from the previous one.
                Object previous = tracker.sessionId;
                tracker.sessionId = argument;
                if (!previous.equals(argument)) {
                    EnginePlayer sessionPlayer = ((PlayerCallbacks) tracker.owner).player;
                    // The argument must be an Integer; it is sent to renderers 1 and 2 as message
                    // 10, and its unboxed value goes into event 21.
                    Integer sessionId = (Integer) argument;
                    int intValue = sessionId;
                    // Verification comes first, so a call from the wrong thread fails before any
                    // message is sent.
                    sessionPlayer.verifyApplicationThread();
                    sessionPlayer.sendRendererMessage(1, 10, sessionId);
                    sessionPlayer.sendRendererMessage(2, 10, sessionId);
                    sessionPlayer.listeners.sendEvent(21, new AudioSessionEvent(intValue, 2));
                }
                return;
            case 9:
                ((ValueConsumer) target).accept(argument);
                return;
            case 10:
                PlaylistBundle bundle = (PlaylistBundle) target;
                Uri uri = (Uri) argument;
                // The pending flag is cleared before loading, so a load started from here is not
                // treated as still waiting.
                bundle.loadPending = false;
                bundle.loadPlaylist(uri);
                return;
            case 11:
                ConnectionConfig connectionConfig3 = (ConnectionConfig) target;
                PlayerError playerError = (PlayerError) argument;
                ((PlayerListener) connectionConfig3.listener).onMetadata(playerError);
                return;
            case 12:
                HostResolver delayedTask = (HostResolver) target;
                CallState callState = (CallState) argument;
                ChannelHolder channelHolder = (ChannelHolder) delayedTask.listener;
                // Builds a failure result from the call's status; checkArgumentObject receives the
                // condition that the status is not OK, so an OK status is rejected.
                ResolutionOutcome builder = ResolutionOutcome.newBuilder();
                DetailMessage detailMessage = (DetailMessage) callState.status;
                CoreHelpers.checkNotNull(detailMessage, "status");
                ValueOrError outcomeValue = new ValueOrError(detailMessage, null);
                CoreHelpers.checkArgumentObject(detailMessage, "cannot use OK status: %s", !detailMessage.isOk());
                builder.value = outcomeValue;
                // Attributes and config come from the fresh builder and are passed on as they are.
                TransportAttributes attributes = (TransportAttributes) builder.attributes;
                Object config = builder.config;
                channelHolder.onResult(new ResolverResult(outcomeValue, attributes, config));
                return;
            case 13:
                HostResolver delayedTask2 = (HostResolver) target;
                ResolutionOutcome resolution = (ResolutionOutcome) argument;
                ChannelHolder channelHolder2 = (ChannelHolder) delayedTask2.listener;
                ValueOrError value = (ValueOrError) resolution.value;
                TransportAttributes callOptions = (TransportAttributes) resolution.attributes;
                Object serviceConfig = resolution.config;
                // A ready resolution is passed through as is: its value, attributes and config go
                // into the result unchanged.
                channelHolder2.onResult(new ResolverResult(value, callOptions, serviceConfig));
                return;
            case 14:
                HostResolver delayedTask3 = (HostResolver) target;
                IOException ioException = (IOException) argument;
                ChannelHolder channelHolder3 = (ChannelHolder) delayedTask3.listener;
                ResolutionOutcome builder2 = ResolutionOutcome.newBuilder();
                // A lookup failure becomes an UNAVAILABLE status naming the host, with the
                // IOException as cause; for host "db.local" the description reads "Unable to
                // resolve host db.local".
                DetailMessage status = DetailMessage.UNAVAILABLE.withDescription("Unable to resolve host " + delayedTask3.host).withCause(ioException);
                ValueOrError outcomeValue2 = new ValueOrError(status, null);
                CoreHelpers.checkArgumentObject(status, "cannot use OK status: %s", !status.isOk());
                builder2.value = outcomeValue2;
                TransportAttributes attributes2 = (TransportAttributes) builder2.attributes;
                Object config2 = builder2.config;
                channelHolder3.onResult(new ResolverResult(outcomeValue2, attributes2, config2));
                return;
            case 15:
                EnginePlayer enginePlayer = (EnginePlayer) target;
                PendingPlaybackUpdate update = (PendingPlaybackUpdate) argument;
                // Each update carries the acks it accounts for; the snapshot is applied only once
                // the outstanding count returns to zero, so earlier partial updates are only
                // counted.
                enginePlayer.pendingOperationAcks -= update.operationAcks;
                // The discontinuity reason is latched here and kept across updates until a
                // snapshot is applied.
                if (update.hasDiscontinuity) {
                    enginePlayer.pendingDiscontinuityReason = update.discontinuityReason;
                    enginePlayer.pendingDiscontinuity = true;
                }
                if (enginePlayer.pendingOperationAcks == 0) {
                    Timeline timeline = ((PlaybackSnapshot) update.playbackInfo).timeline;
                    // When the timeline goes from non-empty to empty, the masking index resets to
                    // -1 and the masking position to 0.
                    if (!enginePlayer.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        enginePlayer.maskingWindowIndex = -1;
                        enginePlayer.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistSnapshot) timeline).timelines);
                        // Each child timeline is copied onto the holder at the same index, so both
                        // lists must have equal length; a mismatch fails the state check.
                        CoreHelpers.checkStateTrue(asList.size() == enginePlayer.sourceHolders.size());
                        while (index < asList.size()) {
                            ((PeriodHolder) enginePlayer.sourceHolders.get(index)).timeline = (Timeline) asList.get(index);
                            index++;
                        }
                    }
                    long positionUs = EnginePlayer.TIME_UNSET;
                    PlaybackSnapshot snapshot = (PlaybackSnapshot) update.playbackInfo;
                    if (enginePlayer.pendingDiscontinuity) {
                        // If the new snapshot is at the same period and its content position
                        // equals the current discontinuity position, result becomes 0 and no
                        // discontinuity is reported.
                        if (snapshot.periodId.equals(enginePlayer.playbackInfo.periodId) && snapshot.contentPositionUs == enginePlayer.playbackInfo.discontinuityPositionUs) {
                            result = 0;
                        }
                        if (result != 0) {
                            // For a content period the position becomes window-relative: content
                            // 2,000,000 us plus a period offset of 500,000 us gives 2,500,000 us;
                            // ads and empty timelines keep the raw content position.
                            if (!timeline.isEmpty() && !snapshot.periodId.isAd()) {
                                TimelineInfo timelineInfo = snapshot.periodId;
                                positionUs = snapshot.contentPositionUs;
                                timeline.getPeriodByUid(timelineInfo.periodUid, enginePlayer.period);
                                positionUs += enginePlayer.period.positionInWindowUs;
                            } else {
                                positionUs = snapshot.contentPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity nothing is reported and the position
                        // stays TIME_UNSET.
                        result = 0;
                        positionUs = EnginePlayer.TIME_UNSET;
                    }
                    // The flag is cleared before the update, so the next snapshot starts with no
                    // pending discontinuity.
                    enginePlayer.pendingDiscontinuity = false;
                    enginePlayer.updatePlaybackInfo(snapshot, 1, result != 0, enginePlayer.pendingDiscontinuityReason, positionUs, -1, false);
                    return;
                }
                return;
            case 16:
                // Starts the intent as a foreground service through the compat helper.
                VpnTunnelHelper.startForegroundServiceCompat((Context) target, (Intent) argument);
                return;
            case 17:
                PlaylistTrackerRef trackerRef = ((PlaylistRefreshTask) target).owner;
                Uri uri2 = ((Variant) argument).uri;
                PlaylistTrackerOwner trackerOwner = (PlaylistTrackerOwner) trackerRef.target;
                ((PlaylistBundle) trackerOwner.playlistTracker.playlistBundles.get(uri2)).refresh(true);
                return;
            case 18:
                HportalLoginActivity hportalLoginActivity = (HportalLoginActivity) target;
                Bitmap bitmap = (Bitmap) argument;
                int loginState = HportalLoginActivity.INITIAL_STATE;
                // When the UI is gone or login has already completed, the bitmap is never shown,
                // so it is recycled right away to free its pixels.
                if (!hportalLoginActivity.isUiAlive() || hportalLoginActivity.loginCompleted.get()) {
                    bitmap.recycle();
                    return;
                }
                ImageView imageView = hportalLoginActivity.qrCodeImage;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    ImageView imageView2 = hportalLoginActivity.qrCodeImage;
                    if (imageView2 != null) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE: the QR code replaces
                        // the progress indicator.
                        imageView2.setVisibility(0);
                        View view2 = hportalLoginActivity.qrProgress;
                        if (view2 != null) {
                            view2.setVisibility(8);
                            TextView textView = hportalLoginActivity.instructionText;
                            if (textView != null) {
                                String string = hportalLoginActivity.getString(R.string.hportal_qr_login_brand);
                                string.getClass();
                                CharSequence string2 = hportalLoginActivity.getString(R.string.hportal_qr_login_instruction, string);
                                string2.getClass();
                                // Finds where the brand name occurs in the formatted instruction;
                                // a negative index leaves the text unstyled.
                                int brandStart = StringUtils.indexOf(string2, string, 0, false, 6);
                                if (brandStart >= 0) {
                                    SpannableString spannableString = new SpannableString(string2);
                                    // The span covers the brand name exactly: brand length 5 at
                                    // index 10 colours characters 10 to 15; flag 33 is
                                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                    spannableString.setSpan(new ForegroundColorSpan(CollectionUtils2.getColorCompat(hportalLoginActivity, R.color.hportal_tv_login_accent)), brandStart, string.length() + brandStart, 33);
                                    string2 = spannableString;
                                }
                                textView.setText(string2);
                                hportalLoginActivity.qrCodeShown = true;
                                return;
                            }
                            // Each missing view throws with the name of the property that was
                            // never set, so the first null view stops the branch.
                            Intrinsics.throwUninitializedPropertyAccessException("instructionText");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("qrProgress");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("qrCodeImage");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("qrCodeImage");
                throw null;
            case 19:
                MetricsReporter.reportTrackChange((MetricsReporter) target, (TrackChangeEvent) argument);
                return;
            case 20:
                MetricsReporter.reportNetwork((MetricsReporter) target, (NetworkEvent) argument);
                return;
            case 21:
                MetricsReporter.reportError((MetricsReporter) target, (PlaybackErrorEvent) argument);
                return;
            case 22:
                MetricsReporter.reportPlaybackMetrics((MetricsReporter) target, (PlaybackMetrics) argument);
                return;
            case 23:
                MetricsReporter.reportPlaybackState((MetricsReporter) target, (PlaybackStateEvent) argument);
                return;
            case 24:
                ((DecodeOptions) target).accept(argument);
                return;
            case 25:
                MovieLaunchActivity movieLaunchActivity = (MovieLaunchActivity) target;
                ReadyLaunchInfo readyLaunchInfo = (ReadyLaunchInfo) argument;
                String url = readyLaunchInfo.url;
                int launchState = MovieLaunchActivity.INITIAL_STATE;
                // A finishing or destroyed activity ignores the result; otherwise the timeout task
                // is cancelled first so it cannot fire after the launch proceeds.
                if (!movieLaunchActivity.isFinishing() && !movieLaunchActivity.isDestroyed()) {
                    movieLaunchActivity.mainHandler.removeCallbacks(movieLaunchActivity.timeoutTask);
                    String origin = readyLaunchInfo.origin;
                    Object parsed;
                    try {
                        parsed = new URI(url);
                    } catch (Throwable e) {
                        parsed = new ResultFailure(e);
                    }
                    // A URL that does not parse becomes null and leads to the fallback intent
                    // below.
                    URI uri3 = (URI) (parsed instanceof ResultFailure ? null : parsed);
                    if (uri3 != null) {
                        String fragment = uri3.getFragment();
                        // The fragment, empty when absent, is trimmed and has '#' removed before
                        // the '/' stripping below.
                        String path = StringUtils.trimChar(StringUtils.trim(fragment == null ? "" : fragment).toString(), '#');
                        char[] separators = {'/'};
                        path.getClass();
                        // strip leading and trailing '/' characters
                        int end = path.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // A two-pointer loop: start moves right past leading '/' characters, then
                        // end moves left past trailing ones; for "/media/42/" start ends at 1 and
                        // end at 8, giving "media/42", and an all-slash string leaves start past
                        // end and an empty path.
                        while (start <= end) {
                            boolean matches = ArrayUtil.contains(separators, path.charAt(!startFound ? start : end));
                            if (!startFound) {
                                if (!matches) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if (!matches) {
                                    break;
                                }
                                end--;
                            }
                        }
                        List segments = StringUtils.split(path.subSequence(start, end + 1).toString(), new char[]{'/'});
                        Long mediaId;
                        // Only a path of exactly two segments, "media" and a long above zero,
                        // gives an id; "media/0", "media/abc" or "media/1/2" all fall back.
                        if (segments.size() != 2 || !Intrinsics.areEqual(segments.get(0), "media")
                                || (mediaId = Parsing.toLongOrNull((String) segments.get(1))) == null || mediaId.longValue() <= 0L) {
                            mediaId = null;
                        }
                        if (mediaId != null) {
                            long longValue = mediaId.longValue();
                            String scheme = uri3.getScheme();
                            if (scheme != null) {
                                String rawAuthority = uri3.getRawAuthority();
                                if (rawAuthority != null) {
                                    // The detail origin keeps only the scheme and raw authority,
                                    // dropping path, query and fragment; without either part no
                                    // detail intent is built.
                                    String detailOrigin = new Uri.Builder().scheme(scheme).encodedAuthority(rawAuthority).build().toString();
                                    detailOrigin.getClass();
                                    intent = new Intent(movieLaunchActivity, NativeMovieDetailActivity.class).putExtra("nativeMovieDetailOrigin", detailOrigin).putExtra("nativeMovieDetailMediaId", longValue);
                                }
                            }
                        }
                    }
                    // Without a detail intent, for example when the URL fails to parse or the
                    // fragment is not a media path, the generic launch intent for the URL is used.
                    if (intent == null) {
                        Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                        intent = DebugConfig.buildLaunchIntent(movieLaunchActivity, url);
                    }
                    ProxyRuntimeController controller = ProxyRuntimeController.instance;
                    String deployTime = readyLaunchInfo.deployTime;
                    // getClass works as a null check on the deploy time before it is stored with
                    // the origin.
                    deployTime.getClass();
                    // The runtime record uses the origin from the launch info, not the detail
                    // origin built above, and is updated before the activity starts.
                    ProxyRuntimeController.update(new OriginRecord(origin, deployTime));
                    movieLaunchActivity.startActivity(intent);
                    BrowserTracker browserTracker = BrowserTracker.INSTANCE;
                    BrowserTracker.record(origin);
                    movieLaunchActivity.finish();
                    return;
                }
                return;
            case 26:
                MovieLaunchActivity movieLaunchActivity2 = (MovieLaunchActivity) target;
                BoxStatus boxStatus = (BoxStatus) argument;
                int launchState2 = MovieLaunchActivity.INITIAL_STATE;
                if (!movieLaunchActivity2.isFinishing() && !movieLaunchActivity2.isDestroyed()) {
                    // Same guard and timeout cancel as the launch branch, then the loading view
                    // gives way to the failure screen.
                    movieLaunchActivity2.mainHandler.removeCallbacks(movieLaunchActivity2.timeoutTask);
                    View view3 = movieLaunchActivity2.loadingView;
                    if (view3 != null) {
                        view3.setVisibility(8);
                        View view4 = movieLaunchActivity2.failureTitleView;
                        if (view4 != null) {
                            view4.setVisibility(0);
                            CharSequence appName = boxStatus.appName;
                            // A blank app name is replaced by the brand string, so the status
                            // message always has a name to insert.
                            if (StringUtils.isBlank(appName)) {
                                appName = movieLaunchActivity2.getString(R.string.hportal_qr_login_brand);
                                appName.getClass();
                            }
                            TextView textView2 = movieLaunchActivity2.failureTitleView;
                            if (textView2 != null) {
                                // Title and status strings both depend on notInstalled, so a
                                // missing app and an unavailable app get different wording.
                                textView2.setText(movieLaunchActivity2.getString(boxStatus.notInstalled ? R.string.launch_overlay_app_not_installed_title : R.string.launch_overlay_app_unavailable_title));
                                TextView textView3 = movieLaunchActivity2.statusView;
                                if (textView3 != null) {
                                    textView3.setText(movieLaunchActivity2.getString(boxStatus.notInstalled ? R.string.launch_overlay_app_not_installed_admin_status : R.string.launch_overlay_app_unavailable_user_status, appName));
                                    View view5 = movieLaunchActivity2.statusView;
                                    if (view5 != null) {
                                        view5.setVisibility(0);
                                        View view6 = movieLaunchActivity2.uploadButton;
                                        if (view6 != null) {
                                            view6.setVisibility(8);
                                            View view7 = movieLaunchActivity2.uploadLogDescription;
                                            if (view7 != null) {
                                                view7.setVisibility(8);
                                                View view8 = movieLaunchActivity2.retryButton;
                                                if (view8 != null) {
                                                    view8.setVisibility(0);
                                                    View view9 = movieLaunchActivity2.retryButton;
                                                    if (view9 != null) {
                                                        // Retry's up-focus points at itself and its
                                                        // down-focus at the exit button, so D-pad navigation
                                                        // from retry only leads down to exit.
                                                        view9.setNextFocusUpId(R.id.launch_overlay_retry);
                                                        View view10 = movieLaunchActivity2.retryButton;
                                                        if (view10 != null) {
                                                            view10.setNextFocusDownId(R.id.launch_overlay_exit);
                                                            View view11 = movieLaunchActivity2.exitButton;
                                                            if (view11 != null) {
                                                                view11.setVisibility(0);
                                                                View view12 = movieLaunchActivity2.uploadContainer;
                                                                if (view12 != null) {
                                                                    view12.setVisibility(0);
                                                                    View view13 = movieLaunchActivity2.retryButton;
                                                                    if (view13 != null) {
                                                                        // Focus goes to retry last, after every view it
                                                                        // depends on is shown; a missing view throws with
                                                                        // its property name before this point.
                                                                        view13.requestFocus();
                                                                        return;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("uploadContainer");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("exitButton");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("uploadLogDescription");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("uploadButton");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("statusView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("statusView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("failureTitleView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("failureTitleView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                return;
            case 27:
                HttpClient httpClient = ((CastWebSocketClient) target).client;
                WebSocketSession socket = (WebSocketSession) argument;
                Object unit = Unit2.INSTANCE;
                Object closeResult = null;
                if (socket != null) {
                    try {
                        // Close code 1000 is the WebSocket normal-closure code; a null socket
                        // skips closing and leaves closeResult null.
                        closeResult = socket.close(1000, "Native movie receiver stopped");
                    } catch (Throwable th) {
                        closeResult = new ResultFailure(th);
                    }
                }
                // Each cleanup step has its own try, so a failure is logged and the later steps
                // still run.
                Throwable closeError = ResultUtils.exceptionOrNull(closeResult);
                if (closeError != null) {
                    MediaUtils.createWithUrl("NativeMovieCastReceiver").warn("receiver socket close failed", closeError);
                }
                Object shutdownResult;
                try {
                    ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
                    shutdownResult = unit;
                } catch (Throwable th2) {
                    shutdownResult = new ResultFailure(th2);
                }
                Throwable shutdownError = ResultUtils.exceptionOrNull(shutdownResult);
                if (shutdownError != null) {
                    MediaUtils.createWithUrl("NativeMovieCastReceiver").warn("receiver client shutdown failed", shutdownError);
                }
                try {
                    // unit is reused as this step's outcome: it stays Unit2.INSTANCE unless
                    // evicting the pooled connections throws.
                    httpClient.connectionPool.evictAll();
                } catch (Throwable th3) {
                    unit = new ResultFailure(th3);
                }
                Throwable cleanupError = ResultUtils.exceptionOrNull(unit);
                if (cleanupError != null) {
                    MediaUtils.createWithUrl("NativeMovieCastReceiver").warn("receiver connection cleanup failed", cleanupError);
                    return;
                }
                return;
            case 28:
                NativeMovieCastView castView = (NativeMovieCastView) target;
                String expected = (String) argument;
                TextView textView4 = castView.titleView;
                // Acts only if the title still shows the expected text, so a callback queued for
                // an older title changes nothing.
                if (Intrinsics.areEqual(textView4.getText().toString(), expected)) {
                    int lineCount = textView4.getLineCount();
                    // Line count is floored at 1, since before layout it can report 0.
                    int lines = lineCount < 1 ? 1 : lineCount;
                    int rowHeight = castView.spec.titleHeight;
                    if (lines <= 1) {
                        // A single line takes half the title height rounded up, for example 45
                        // becomes 23; a height of 0 gives 0, so result keeps 1.
                        rowHeight = (rowHeight + 1) / 2;
                        if (rowHeight >= 1) {
                            result = rowHeight;
                        }
                    } else {
                        // Multiple lines take the full title height.
                        result = rowHeight;
                    }
                    // The height is raised to at least one line of text.
                    int max = Math.max(result, textView4.getLineHeight());
                    ViewGroup.LayoutParams lparams = textView4.getLayoutParams();
                    lparams.getClass();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lparams;
                    // Layout params are set only when the height changed, so an unchanged height
                    // causes no new layout pass.
                    if (layoutParams.height != max) {
                        layoutParams.height = max;
                        textView4.setLayoutParams(layoutParams);
                        return;
                    }
                    return;
                }
                return;
            default:
                NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) target;
                DetailFocusRequest detailFocusRequest = (DetailFocusRequest) argument;
                View view14 = nativeMovieDetailActivity.scrollView;
                if (view14 != null) {
                    // The hero layout is sized from the scroll view's current height before the
                    // focus request is applied.
                    nativeMovieDetailActivity.updateHeroLayout(view14.getHeight());
                    nativeMovieDetailActivity.applyFocusRequest(detailFocusRequest);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                throw null;
        }
    }
}
