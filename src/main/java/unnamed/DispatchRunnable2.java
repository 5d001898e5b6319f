/*
 * Packs an integer kind and up to three untyped arguments into one Runnable; run() casts the
 * arguments to the types that kind expects and performs one deferred action. Actions include
 * forwarding audio or video format changes to analytics, checking a requested app version against
 * remote metadata, probing a fixed address over UDP, refreshing the period-queue tracker,
 * centering a focused child in recycler views, restoring focus in the settings overlay, reporting
 * watch state, and reacting to player track or session changes. The poster picks the thread; kind
 * 1 posts its result as kind 2 to the main handler, and kind 6 returns its result through
 * runOnUiThread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 20 falls to the default video-format
     * branch.
     */
    public final int kind;
    /**
     * Cast in run() according to kind, so objects of the wrong type for a kind fail with
     * ClassCastException only when the runnable executes, not when it is built.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchRunnable2(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 handles an audio format change: it logs the new input format, stores it
                // on the engine player, then dispatches a format-changed analytics event with code
                // 1009 and a trailing 1; the default branch is the video counterpart.
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.arg1;
                Format format = (Format) this.arg2;
                CacheKey2 reuseInfo = (CacheKey2) this.arg3;
                TypedDelegate listener = (TypedDelegate) dispatcher.listener;
                MediaUtils.createWithUrl("NextRenderersFactory")
                        .info("audioInputFormatChanged mime=%s codecs=%s channelCount=%s sampleRate=%s",
                                format.sampleMimeType, format.codecs, format.channelCount, format.sampleRate);
                EnginePlayer player = ((PlayerHolder) listener.delegate).player;
                player.audioFormat = format;
                Analytics analytics = Analytics.of(player);
                EventSource eventTime = analytics.createEventTime();
                analytics.dispatch(eventTime, 1009, new FormatChangeEvent(eventTime, format, reuseInfo, 1));
                return;
            }
            case 1: {
                // Kind 1 validates the requested version, fetches its metadata synchronously and
                // compares version codes, then posts the result back as kind 2. Status 2 means the
                // name was rejected, 3 an HTTP 404, 4 a remote code not newer than the installed
                // one, 5 any other failure, and 1 a newer version carried as UpdateInfo.
                UpdateDownloader downloader = (UpdateDownloader) this.arg1;
                String str = (String) this.arg2;
                UpdateCallback kl = (UpdateCallback) this.arg3;
                Context context = downloader.appContext;
                // Accept an optional "v"/"V" prefix; testing builds are never pinned
                String versionName = str.trim();
                // Example: " V2.1.0 " trims to "V2.1.0" and becomes "2.1.0"; only one leading
                // letter is removed.
                if (versionName.startsWith("v") || versionName.startsWith("V")) {
                    versionName = versionName.substring(1);
                }
                if (!UpdateCandidate.VERSION_PATTERN.matcher(versionName.trim()).matches()
                        || versionName.startsWith("testing-")) {
                    // A rejected name yields status 2 without any network request being made.
                    versionName = null;
                }
                UpdateResult b;
                if (versionName == null) {
                    b = UpdateResult.withStatus(2);
                } else {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        long localVersionCode;
                        // getLongVersionCode needs API 28; older releases only expose the int
                        // versionCode field.
                        if (Build.VERSION.SDK_INT >= 28) {
                            localVersionCode = packageInfo.getLongVersionCode();
                        } else {
                            localVersionCode = packageInfo.versionCode;
                        }
                        String packageName = context.getPackageName();
                        String metadataUrl = UpdateCandidate.metadataUrl(packageName, versionName);
                        MediaUtils.createWithUrl("AutoUpdater")
                                .info("\u68c0\u67e5\u6307\u5b9a\u6b63\u5f0f\u7248\u672c: versionName="
                                        + versionName + ", localVersionCode=" + localVersionCode + ", metadataUrl=" + metadataUrl);
                        // Sent with an empty header map; a null response is treated like a failed
                        // request and gives status 5.
                        HttpResponse response = HttpClient.execute(metadataUrl, Collections.EMPTY_MAP);
                        if (response == null) {
                            b = UpdateResult.withStatus(5);
                        } else if (response.code == 404) {
                            b = UpdateResult.withStatus(3);
                        } else if (response.code >= 200 && response.code <= 299) {
                            String body = response.body;
                            if (body != null && !body.isEmpty()) {
                                UpdateCandidate candidate = UpdateCandidate.parse(body, packageName, false);
                                String remoteVersion = candidate.versionName;
                                // The metadata must name exactly the requested version: asking for
                                // "2.1.0" but receiving "2.1.1" gives status 5.
                                if (!versionName.equals(remoteVersion)) {
                                    MediaUtils.createWithUrl("AutoUpdater")
                                            .warn("\u6307\u5b9a\u7248\u672c\u4fe1\u606f\u4e0d\u5339\u914d: requested="
                                                    + versionName + ", remote=" + remoteVersion);
                                    b = UpdateResult.withStatus(5);
                                } else if (candidate.versionCode <= localVersionCode) {
                                    b = UpdateResult.withStatus(4);
                                } else {
                                    b = new UpdateResult(1, new UpdateInfo(candidate));
                                }
                            } else {
                                b = UpdateResult.withStatus(5);
                            }
                        } else {
                            MediaUtils.createWithUrl("AutoUpdater")
                                    .warn("\u6307\u5b9a\u7248\u672c\u4fe1\u606f\u8bf7\u6c42\u5931\u8d25: code="
                                            + response.code);
                            b = UpdateResult.withStatus(5);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        MediaUtils.createWithUrl("AutoUpdater")
                                .error("\u8bfb\u53d6\u5f53\u524d\u5e94\u7528\u7248\u672c\u5931\u8d25", e);
                        b = UpdateResult.withStatus(5);
                    } catch (Exception e) {
                        MediaUtils.createWithUrl("AutoUpdater")
                                .error("\u68c0\u67e5\u6307\u5b9a\u6b63\u5f0f\u7248\u672c\u5931\u8d25", e);
                        b = UpdateResult.withStatus(5);
                    }
                }
                // Delivery hops to the main handler as kind 2, which drops the result if the
                // downloader was closed in the meantime.
                downloader.mainHandler.post(new DispatchRunnable2(downloader, kl, b, 2));
                return;
            }
            case 2: {
                UpdateDownloader downloader2 = (UpdateDownloader) this.arg1;
                UpdateCallback callback = (UpdateCallback) this.arg2;
                UpdateResult updateResult = (UpdateResult) this.arg3;
                // The closed check happens at delivery time, so a result computed before close is
                // discarded rather than reported.
                if (!downloader2.closed) {
                    callback.onResult(updateResult);
                    return;
                }
                return;
            }
            case 3: {
                UpdateDownloader downloader3 = (UpdateDownloader) this.arg1;
                ArrayList subscribers = (ArrayList) this.arg2;
                UpdateResult updateResult2 = (UpdateResult) this.arg3;
                // Kind 3 fans one result out to every subscriber in list order, again skipped once
                // closed; the size is read once, so entries appended during the loop are not
                // notified.
                if (!downloader3.closed) {
                    int size = subscribers.size();
                    for (int index = 0; index < size; index++) {
                        ((UpdateCallback) subscribers.get(index)).onResult(updateResult2);
                    }
                    return;
                }
                return;
            }
            case 4: {
                // Kind 4 sends to a fixed IPv6 address and port, recording the outcome in
                // routeFlag.reachable and counting attempts in the shared IntHolder. The latch is
                // counted down after the loop, so a waiting thread resumes either on success or
                // once the attempts run out.
                IntHolder intHolder = (IntHolder) this.arg1;
                RouteQueryFlag routeFlag = (RouteQueryFlag) this.arg2;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg3;
                // Retries sending an empty probe packet, pausing a second after each failure
                while (intHolder.value <= 10) {
                    DatagramSocket datagramSocket = null;
                    try {
                        // The counter is bumped before each try; starting from 0, the loop allows
                        // up to 11 sends.
                        intHolder.value++;
                        datagramSocket = new DatagramSocket();
                        // A zero-length payload is enough here: success means only that send() did
                        // not throw, not that anything answered.
                        DatagramPacket datagramPacket = new DatagramPacket(new byte[0], 0, 0);
                        datagramPacket.setAddress(InetAddress.getByName("[fc03:1136:3800::1]"));
                        datagramPacket.setPort(5353);
                        datagramSocket.send(datagramPacket);
                        routeFlag.reachable = true;
                    } catch (Exception e) {
                        try {
                            routeFlag.reachable = false;
                            Thread.sleep(1000L);
                        } catch (InterruptedException interrupted) {
                            // An interrupt during the pause is rethrown unchecked and leaves the
                            // loop before the latch is counted down.
                            throw sneakyThrow(interrupted);
                        } finally {
                            if (datagramSocket != null) {
                                datagramSocket.close();
                            }
                        }
                        continue;
                    } catch (Throwable th) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        throw th;
                    }
                    // On success the socket is closed here, since this try has no finally of its
                    // own.
                    datagramSocket.close();
                    break;
                }
                countDownLatch.countDown();
                return;
            }
            case 5: {
                // Kind 5 rebuilds the tracker's queue snapshot from the builder, fills in the
                // playing, reading and current periods, then refreshes timelines from the player.
                PeriodQueue periodQueue = (PeriodQueue) this.arg1;
                ListBuilder listBuilder = (ListBuilder) this.arg2;
                TimelineInfo timelineInfo = (TimelineInfo) this.arg3;
                Analytics analytics = periodQueue.analytics;
                BuiltList queue = listBuilder.build();
                PeriodQueueTracker tracker = analytics.queueTracker;
                ExoPlayer player = analytics.player;
                tracker.queue = ImmutableList2.copyOf(queue);
                // With an empty queue the playing and reading periods keep their old values; with
                // a non-empty one timelineInfo must be non-null or requireNonNull throws.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (TimelineInfo) queue.get(0);
                    tracker.readingPeriod = Objects.requireNonNull(timelineInfo);
                }
                // currentPeriod is computed only when it is unset, so an existing value survives
                // queue rebuilds.
                if (((TimelineInfo) tracker.currentPeriod) == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (ImmutableList2) tracker.queue,
                            (TimelineInfo) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }
                // The ExoPlayer held by analytics is cast to EnginePlayer to read its current
                // timeline.
                tracker.updateTimelines(((EnginePlayer) player).currentTimeline());
                return;
            }
            case 6: {
                // Kind 6 loads subtitles for a batch of items on the calling thread and hands
                // either the result or a ResultFailure to the UI thread as UiResultRunnable kind
                // 1.
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity = (NativeMovieDirectoryActivity) this.arg1;
                ArrayList arrayList = (ArrayList) this.arg2;
                MediaInfo mediaInfo = (MediaInfo) this.arg3;
                Object a;
                try {
                    MovieDetailClient directoryLoader = nativeMovieDirectoryActivity.directoryLoader;
                    if (directoryLoader == null) {
                        // This call throws, and that throwable is caught below and delivered as a
                        // failure like any other error.
                        Intrinsics.throwUninitializedPropertyAccessException("detailRepository");
                    }
                    a = directoryLoader.attachBatchSubtitles(arrayList);
                } catch (Throwable e) {
                    a = new ResultFailure(e);
                }
                nativeMovieDirectoryActivity.runOnUiThread(new UiResultRunnable(nativeMovieDirectoryActivity, a, arrayList, mediaInfo, 1));
                return;
            }
            case 7: {
                // Kinds 7 to 12 center a child in a scrolling list, but only while the first view
                // still holds focus and the child is still a direct child of that list, since both
                // may change between posting and running.
                View view = (View) this.arg1;
                View view2 = (View) this.arg2;
                FocusAwareRecyclerView focusAwareRecyclerView = (FocusAwareRecyclerView) this.arg3;
                if (view.hasFocus() && view2.getParent() == focusAwareRecyclerView) {
                    int top = view2.getTop();
                    int bottom = view2.getBottom();
                    int height = focusAwareRecyclerView.getHeight();
                    // Offset of the child's center from the list's center: top 100, bottom 300 and
                    // height 1000 give 100 + 100 - 500 = -300, scrolling up by 300 pixels; 0 means
                    // it is already centered.
                    int delta = (bottom - top) / 2 + top - height / 2;
                    if (delta != 0) {
                        // Kind 7 uses the default smooth scroll and, unlike kinds 8 to 12, does
                        // not require a non-zero list height.
                        focusAwareRecyclerView.stopScroll();
                        focusAwareRecyclerView.smoothScrollBy(0, delta);
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                View view3 = (View) this.arg1;
                View view4 = (View) this.arg2;
                FocusAwareRecyclerView focusAwareRecyclerView2 = (FocusAwareRecyclerView) this.arg3;
                if (view3.hasFocus() && view4.getParent() == focusAwareRecyclerView2 && focusAwareRecyclerView2.getHeight() > 0) {
                    int top = view4.getTop();
                    int bottom = view4.getBottom();
                    int height = focusAwareRecyclerView2.getHeight();
                    int delta = (bottom - top) / 2 + top - height / 2;
                    if (delta != 0) {
                        focusAwareRecyclerView2.stopScroll();
                        // Animation time grows with distance: 300 pixels gives 36 + 120 = 156 ms,
                        // and a distance of 1163 pixels or more reaches the 260 ms cap; the sign
                        // of delta does not matter.
                        int duration = MathUtils.roundToInt(Math.abs(delta) * 0.12F) + 120;
                        int cappedDuration = duration > 260 ? 260 : duration;
                        focusAwareRecyclerView2.animateScrollBy(0, delta, new DecelerateInterpolator(1.6f), cappedDuration, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                View view5 = (View) this.arg1;
                View view6 = (View) this.arg2;
                NativeMovieHomeRecyclerView nativeMovieHomeRecyclerView = (NativeMovieHomeRecyclerView) this.arg3;
                if (view5.hasFocus() && view6.getParent() == nativeMovieHomeRecyclerView && nativeMovieHomeRecyclerView.getHeight() > 0) {
                    Rect rect = new Rect();
                    // Kind 9 measures the focused view itself rather than the direct child: its
                    // drawing rect is mapped into the list's coordinates, so a focused view nested
                    // inside a row is what gets centered.
                    view5.getDrawingRect(rect);
                    nativeMovieHomeRecyclerView.offsetDescendantRectToMyCoords(view5, rect);
                    int top = rect.top;
                    int bottom = rect.bottom;
                    int height = nativeMovieHomeRecyclerView.getHeight();
                    int delta = (bottom - top) / 2 + top - height / 2;
                    if (delta != 0) {
                        nativeMovieHomeRecyclerView.stopScroll();
                        int duration = MathUtils.roundToInt(Math.abs(delta) * 0.12F) + 120;
                        int cappedDuration = duration > 260 ? 260 : duration;
                        nativeMovieHomeRecyclerView.animateScrollBy(0, delta, new DecelerateInterpolator(1.6f), cappedDuration, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                View view7 = (View) this.arg1;
                View view8 = (View) this.arg2;
                HorizontalFocusRecyclerView rowView = (HorizontalFocusRecyclerView) this.arg3;
                // Kind 10 is the horizontal form of kind 9: the focused view's rect is mapped into
                // the row and its horizontal center is aligned with the row's center, scrolling
                // only along x.
                if (view7.hasFocus() && view8.getParent() == rowView && rowView.getWidth() > 0) {
                    Rect rect = new Rect();
                    view7.getDrawingRect(rect);
                    rowView.offsetDescendantRectToMyCoords(view7, rect);
                    int left = rect.left;
                    int right = rect.right;
                    int width = rowView.getWidth();
                    int delta = (right - left) / 2 + left - width / 2;
                    if (delta != 0) {
                        rowView.stopScroll();
                        int duration = MathUtils.roundToInt(Math.abs(delta) * 0.12F) + 120;
                        int cappedDuration = duration > 260 ? 260 : duration;
                        rowView.animateScrollBy(delta, 0, new DecelerateInterpolator(1.6f), cappedDuration, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                View view9 = (View) this.arg1;
                View view10 = (View) this.arg2;
                HorizontalFocusRecyclerView rowView2 = (HorizontalFocusRecyclerView) this.arg3;
                // Kind 11 is the horizontal form of kind 8 and uses the direct child's left and
                // right edges.
                if (view9.hasFocus() && view10.getParent() == rowView2 && rowView2.getWidth() > 0) {
                    int left = view10.getLeft();
                    int right = view10.getRight();
                    int width = rowView2.getWidth();
                    int delta = (right - left) / 2 + left - width / 2;
                    if (delta != 0) {
                        rowView2.stopScroll();
                        int duration = MathUtils.roundToInt(Math.abs(delta) * 0.12F) + 120;
                        int cappedDuration = duration > 260 ? 260 : duration;
                        rowView2.animateScrollBy(delta, 0, new DecelerateInterpolator(1.6f), cappedDuration, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                View view11 = (View) this.arg1;
                View view12 = (View) this.arg2;
                ResultsRecyclerView resultsRecyclerView = (ResultsRecyclerView) this.arg3;
                // Kind 12 repeats kind 8 for the results list.
                if (view11.hasFocus() && view12.getParent() == resultsRecyclerView && resultsRecyclerView.getHeight() > 0) {
                    int top = view12.getTop();
                    int bottom = view12.getBottom();
                    int height = resultsRecyclerView.getHeight();
                    int delta = (bottom - top) / 2 + top - height / 2;
                    if (delta != 0) {
                        resultsRecyclerView.stopScroll();
                        int duration = MathUtils.roundToInt(Math.abs(delta) * 0.12F) + 120;
                        int cappedDuration = duration > 260 ? 260 : duration;
                        resultsRecyclerView.animateScrollBy(0, delta, new DecelerateInterpolator(1.6f), cappedDuration, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 13: {
                NativeMovieSettingsOverlay nativeMovieSettingsOverlay = (NativeMovieSettingsOverlay) this.arg1;
                FrameLayout frameLayout = (FrameLayout) this.arg2;
                TextView textView = (TextView) this.arg3;
                // Kinds 13 and 14 apply deferred focus only if the overlay is neither destroyed
                // nor dismissing and the editor overlay is still the frame that was showing when
                // the task was posted; a replaced or closed editor is ignored.
                if (!nativeMovieSettingsOverlay.destroyed && !nativeMovieSettingsOverlay.dismissing && nativeMovieSettingsOverlay.editorOverlay == frameLayout) {
                    textView.requestFocus();
                    return;
                }
                return;
            }
            case 14: {
                NativeMovieSettingsOverlay nativeMovieSettingsOverlay2 = (NativeMovieSettingsOverlay) this.arg1;
                FrameLayout frameLayout2 = (FrameLayout) this.arg2;
                EditText editText = (EditText) this.arg3;
                if (!nativeMovieSettingsOverlay2.destroyed && !nativeMovieSettingsOverlay2.dismissing && nativeMovieSettingsOverlay2.editorOverlay == frameLayout2) {
                    // Unlike kind 13, focus goes through focusEditor with false rather than a
                    // plain requestFocus.
                    nativeMovieSettingsOverlay2.focusEditor(editText, false);
                    return;
                }
                return;
            }
            case 15: {
                NativeMovieSettingsOverlay nativeMovieSettingsOverlay3 = (NativeMovieSettingsOverlay) this.arg1;
                View view13 = (View) this.arg2;
                DispatchLambda dispatchLambda = (DispatchLambda) this.arg3;
                // Kind 15 reverses the dismissing check: it runs the completion only while a
                // dismissal is in progress and the panel is still the one that started it.
                if (!nativeMovieSettingsOverlay3.destroyed && nativeMovieSettingsOverlay3.dismissing && nativeMovieSettingsOverlay3.panel == view13) {
                    dispatchLambda.invoke();
                    return;
                }
                return;
            }
            case 16: {
                // Kind 16 reports the last position and episode for the given address when a
                // snapshot exists, bumps that address's change counter, notifies matching
                // listeners, then runs onDone; failures in callbacks and onDone are swallowed too.
                StateSnapshot snapshot = (StateSnapshot) this.arg1;
                String str2 = (String) this.arg2;
                DispatchLambda onDone = (DispatchLambda) this.arg3;
                if (snapshot != null) {
                    long position = snapshot.position;
                    Integer episode = snapshot.episode;
                    // Failures while reporting the watch state are ignored
                    try {
                        MovieDetailClient movieDetailClient = new MovieDetailClient(str2);
                        try {
                            movieDetailClient.updateWatchState(position, episode, null, null);
                        } catch (Throwable th) {
                            // On failure the client is closed through closeFinally with the
                            // pending throwable before it is rethrown to the outer catch; on
                            // success close() is called directly.
                            GlLog.closeFinally(movieDetailClient, th);
                            throw th;
                        }
                        movieDetailClient.close();
                    } catch (Throwable ignored) {
                    }
                }
                String key = StringUtils.trimEnd(StringUtils.trim(str2).toString(), '/');
                long count;
                ArrayList matching;
                // The counter update and the listener snapshot both happen under the bus lock;
                // callbacks run only after it is released, from the copied list.
                synchronized (LibraryChangeBus.lock) {
                    LinkedHashMap counters = LibraryChangeBus.versions;
                    Long previous = (Long) counters.get(key);
                    // A key seen for the first time gets count 1, and each later call adds one.
                    count = (previous != null ? previous.longValue() : 0L) + 1L;
                    counters.put(key, count);
                    Iterable subscribers = LibraryChangeBus.listeners;
                    matching = new ArrayList<>();
                    for (Object subscriber : subscribers) {
                        if (Intrinsics.areEqual(((LibraryChangeListener) subscriber).baseUrl, key)) {
                            matching.add(subscriber);
                        }
                    }
                }
                int size = matching.size();
                for (int index = 0; index < size; index++) {
                    LibraryChangeListener subscriber = (LibraryChangeListener) matching.get(index);
                    try {
                        // A listener that throws does not stop the remaining listeners from being
                        // called.
                        subscriber.callback.invoke(count);
                    } catch (Throwable ignored) { }
                }
                try {
                    onDone.invoke();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }
            case 17: {
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.arg1;
                PlaybackSource mediaRequest = (PlaybackSource) this.arg2;
                Map map = (Map) this.arg3;
                // Kind 17 applies an audio track map only when it belongs to the request the
                // player still holds (same key) and differs from the current map, then refreshes
                // the track snapshot if both a player and its tracks exist.
                PlaybackSource mediaRequest2 = nativeVideoPlayer.mediaRequest;
                // A null current request compares as a null key, which matches only a request
                // whose key is also null.
                if (Intrinsics.areEqual(mediaRequest2 != null ? mediaRequest2.key : null, mediaRequest.key) && !Intrinsics.areEqual(nativeVideoPlayer.audioTrackMap, map)) {
                    nativeVideoPlayer.audioTrackMap = map;
                    EnginePlayer eVar = nativeVideoPlayer.player;
                    if (eVar != null) {
                        TrackSnapshot trackSnapshot = eVar.currentTracks();
                        if (trackSnapshot != null) {
                            nativeVideoPlayer.updateTrackSnapshot(trackSnapshot);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 18: {
                NativeVideoPlayer nativeVideoPlayer2 = (NativeVideoPlayer) this.arg1;
                RequestTracker requestTracker = (RequestTracker) this.arg2;
                EnginePlayer eVar2 = (EnginePlayer) this.arg3;
                // Kind 18 retries only if the load session that posted it is still current and the
                // player still wants to play; otherwise the retry is dropped.
                if (nativeVideoPlayer2.currentLoadSession == requestTracker && eVar2.getPlayWhenReady()) {
                    PlaybackStarter retryPlaybackStarter = nativeVideoPlayer2.retryAction;
                    if (retryPlaybackStarter != null) {
                        retryPlaybackStarter.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
            case 19: {
                ListenerHolder2 holder = (ListenerHolder2) this.arg1;
                Listeners listeners = (Listeners) this.arg2;
                WrappedException error = (WrappedException) this.arg3;
                // Kind 19 pairs the error with the holder's format, which must be set;
                // checkNotNull throws otherwise.
                Format format = holder.format;
                Intrinsics.checkNotNull(format);
                listeners.onTrackSelected(new ErrorWithDetails(error, format));
                return;
            }
            case 20:
                // Kind 20 defers surface binding to bindSurface, passing the surface view and the
                // completion runnable.
                SurfaceBinder.bindSurface((SurfaceBinder) this.arg1, (SurfaceView) this.arg2, (Runnable) this.arg3);
                return;
            default: {
                // Video counterpart of kind 0: stores the video format without logging and
                // dispatches event 1017 with a trailing 0.
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.arg1;
                Format format = (Format) this.arg2;
                CacheKey2 reuseInfo = (CacheKey2) this.arg3;
                PlayerHolder listener = (PlayerHolder) dispatcher.listener;
                EnginePlayer player = listener.player;
                player.videoFormat = format;
                Analytics analytics = Analytics.of(player);
                EventSource eventTime = analytics.createEventTime();
                analytics.dispatch(eventTime, 1017, new FormatChangeEvent(eventTime, format, reuseInfo, 0));
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...); the
        // cast to T is unchecked and erased, so the original throwable propagates unchanged and
        // the method never returns.
        throw (T) thrown;
    }
}
