/*
 * Packs many small deferred actions into one Runnable: kind chooses the branch of run and target
 * is cast to whatever type that branch needs, so a mismatched pair fails with ClassCastException
 * when it runs. Branches move focus, report a view's size, shut down a repository's executors, run
 * a task at background priority, log a first-frame timeout, refresh cached network state and
 * country, finish or refresh objects, settle a side sheet, release a spherical view's surface,
 * detach a view or hide a logger after its deadline. Both fields are final, so one instance
 * repeats the same action each time it runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    /**
     * Cases 0 to 19 are handled explicitly; any other value takes the default branch, which treats
     * target as a PlaybackLogger.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = null;
        switch (kind) {
            case 0: {
                SizedView sized = (SizedView) this.target;
                // Reports the current width and height to the listener; with no listener set the
                // task does nothing.
                LambdaListener listener = sized.sizeListener;
                if (listener != null) {
                    listener.invoke(sized.getWidth(), sized.getHeight());
                }
                return;
            }
            case 1: {
                NativeMovieEpisodeSelectionOverlay overlay = (NativeMovieEpisodeSelectionOverlay) this.target;
                // Views in both lists must be TextViews, or the casts below throw.
                ArrayList episodeViews = overlay.episodeViews;
                // Focus the selected episode, else the first episode, else the first tab.
                View focusView = (TextView) CollectionUtils.getOrNull(overlay.episodeCount, episodeViews);
                if (focusView == null) {
                    focusView = (TextView) CollectionUtils.firstOrNull(episodeViews);
                    if (focusView == null) {
                        focusView = (TextView) CollectionUtils.firstOrNull(overlay.tabViews);
                    }
                }
                // When the overlay has no episodes and no tabs, no view is focused.
                if (focusView != null) {
                    focusView.requestFocus();
                }
                return;
            }
            case 2: {
                Task action = (Task) this.target;
                Set keyCodes = NativeMovieHomeActivity.SELECT_KEY_CODES;
                action.invoke();
                return;
            }
            case 3: {
                NativeMovieRepository repository = (NativeMovieRepository) this.target;
                // shutdownNow interrupts the repository executor and drops its queued tasks, while
                // the HTTP dispatcher's executor gets a plain shutdown that lets submitted work
                // finish; that executor must be a ThreadPoolExecutor for the cast to succeed.
                repository.executor.shutdownNow();
                HttpClient client = repository.httpClient;
                ((ThreadPoolExecutor) client.dispatcher.executorService()).shutdown();
                // evictAll runs on the client's connection pool last, after neither executor
                // accepts new work.
                client.connectionPool.evictAll();
                return;
            }
            case 4: {
                ViewGroup grid = (GridLayout) this.target;
                int flags = NativeMovieSearchActivity.ZERO_OFFSET;
                // Focuses the grid's first child; an empty grid leaves focus where it is.
                View childAt = grid.getChildAt(0);
                if (childAt != null) {
                    view = childAt;
                }
                if (view != null) {
                    view.requestFocus();
                }
                return;
            }
            case 5: {
                View input = (View) this.target;
                int flags = NativeMovieSearchActivity.ZERO_OFFSET;
                View editText = (EditText) input;
                // Only an unfocused field loses focusability; a field that holds focus stays
                // focusable.
                if (!editText.hasFocus()) {
                    editText.setFocusable(false);
                }
                return;
            }
            case 6: {
                Runnable task = (Runnable) this.target;
                // Run the task at background thread priority.
                android.os.Process.setThreadPriority(10);
                task.run();
                return;
            }
            case 7: {
                NativeVideoPlayer player = (NativeVideoPlayer) this.target;
                EnginePlayer enginePlayer = player.player;
                // Nothing is logged without a player, after a stall was detected, or once
                // switchingQuality is set; setting it below makes this log appear at most once
                // until other code clears the flag.
                if (enginePlayer != null && (!player.stallDetected && !player.switchingQuality)) {
                    List tracks = enginePlayer.currentTracks().groups;
                    tracks.getClass();
                    if (!tracks.isEmpty()) {
                        int size = tracks.size();
                        int index = 0;
                        Object track;
                        // Only report when a video track (type 2) is present.
                        do {
                            // Reaching the end without a group of type 2 returns without logging
                            // or setting the flag.
                            if (index >= size) {
                                return;
                            }
                            track = tracks.get(index);
                            index++;
                        } while (((TrackGroupInfo) track).group.type != 2);
                        player.switchingQuality = true;
                        LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
                        // The 8000 ms figure only appears in the log text; nothing here waits on
                        // it.
                        Long timeoutMs = 8000L;
                        String playerDesc = player.describePlayer(enginePlayer);
                        PlayerView playerView = player.playerView;
                        String viewDesc;
                        if (playerView == null) {
                            viewDesc = "playerView=<none>";
                        } else {
                            View videoSurfaceView = playerView.getVideoSurfaceView();
                            boolean attachedToWindow = playerView.isAttachedToWindow();
                            boolean shown = playerView.isShown();
                            int width = playerView.getWidth();
                            int height = playerView.getHeight();
                            int visibility = playerView.getVisibility();
                            String surfaceName = videoSurfaceView != null ? videoSurfaceView.getClass().getSimpleName() : "<none>";
                            boolean surfaceAttached = videoSurfaceView != null && videoSurfaceView.isAttachedToWindow();
                            int surfaceWidth = videoSurfaceView != null ? videoSurfaceView.getWidth() : 0;
                            int surfaceHeight = videoSurfaceView != null ? videoSurfaceView.getHeight() : 0;
                            StringBuilder builder = new StringBuilder("attached=");
                            builder.append(attachedToWindow);
                            builder.append(" shown=");
                            builder.append(shown);
                            builder.append(" size=");
                            ObjectUtil.appendDimensions(builder, width, "x", height, " visibility=");
                            viewDesc = builder.append(visibility).append(" surface=").append(surfaceName).append(" surfaceAttached=").append(surfaceAttached).append(" surfaceSize=").append(surfaceWidth).append("x").append(surfaceHeight).toString();
                        }
                        // The first %s takes the timeout, the second the player description, the
                        // third the view description inside braces, the last the media request's
                        // source.
                        log.info("firstFrameTimeout timeoutMs=%s %s view={%s} %s", timeoutMs, playerDesc, viewDesc, MediaUtils.describeSource(player.mediaRequest));
                    }
                }
                return;
            }
            case 8: {
                ModeWatcher watcher = (ModeWatcher) this.target;
                // If the owner is no longer reachable through the reference, the update is
                // skipped.
                Owner owner = (Owner) watcher.ref.get();
                if (owner != null) {
                    int state = watcher.provider.currentState();
                    StateCache cache = owner.state;
                    // The check, report and reset below run as one step with respect to any other
                    // code that locks this same cache.
                    synchronized (cache) {
                        int last = cache.lastState;
                        // Proceeds only on the first update (lastState 0) or when forced, and only
                        // if the state changed or no country is cached; for example lastState 0,
                        // state 2, countryCode null passes, while lastState 3 without forced is
                        // skipped even if the state differs.
                        if ((last == 0 || cache.forced) && (last != state || cache.countryCode == null)) {
                            cache.lastState = state;
                            // States 0, 1 and 8 are only recorded in lastState; they trigger no
                            // country lookup, report or reset.
                            if (state != 1 && state != 0 && state != 8) {
                                if (cache.countryCode == null) {
                                    Context context = cache.context;
                                    String defaultValue = Util2.defaultValue;
                                    String country;
                                    TelephonyManager systemService;
                                    String networkCountryIso;
                                    // Prefer the network country, fall back to the default locale.
                                    if (context != null && (systemService = (TelephonyManager) context.getSystemService("phone")) != null && !TextUtils.isEmpty(networkCountryIso = systemService.getNetworkCountryIso())) {
                                        country = TextCase.normalizeCountry(networkCountryIso);
                                    } else {
                                        country = TextCase.normalizeCountry(Locale.getDefault().getCountry());
                                    }
                                    // The lookup happens only while countryCode is null, so later
                                    // updates reuse this value.
                                    cache.countryCode = country;
                                }
                                cache.current = cache.resolveState(state);
                                cache.sink.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The interval is elapsed time since lastTime, but 0 until
                                // startedAt is positive; with lastTime 10000 and now 12500 the
                                // report gets 2500.
                                cache.report(cache.startedAt > 0 ? (int) (elapsedRealtime - cache.lastTime) : 0, cache.accumulated, cache.current);
                                // After the report the timestamp moves to now and the counters and
                                // item buffer are cleared, so the next report covers only the new
                                // period.
                                cache.lastTime = elapsedRealtime;
                                cache.accumulated = 0L;
                                cache.pendingBytes = 0L;
                                cache.pendingCount = 0L;
                                StateCache buffer = cache;
                                ((ArrayList) buffer.items).clear();
                                buffer.index = -1;
                                buffer.start = 0;
                                buffer.end = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 9:
                ((PermissionRequestBase) this.target).perform();
                return;
            case 10:
                ((PermissionRequestHelper) this.target).perform();
                return;
            case 11:
                ((Finishable) this.target).finish();
                return;
            case 12:
                ((Refresher) this.target).refresh();
                return;
            // Kinds 12 and 13 both call refresh on the target.
            case 13:
                ((Refresher) this.target).refresh();
                return;
            case 14:
                ((PendingCounter) this.target).pending--;
                return;
            case 15: {
                PlayerControlView controlView = (PlayerControlView) this.target;
                float[] speeds = PlayerControlView.P0;
                controlView.s();
                return;
            }
            case 16: {
                ((PlayerView) this.target).invalidate();
                return;
            }
            case 17: {
                SheetTask task = (SheetTask) this.target;
                // Clears scheduled before acting, then settles toward targetState while a drag
                // helper reports dragging; otherwise j is called with targetState only when field
                // e equals 2.
                task.scheduled = false;
                SideSheetBehavior behavior = (SideSheetBehavior) task.behavior;
                DragHelper dragHelper = behavior.f;
                if (dragHelper != null && dragHelper.isDragging()) {
                    task.settle(task.targetState);
                } else if (behavior.e == 2) {
                    behavior.j(task.targetState);
                }
                return;
            }
            case 18: {
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = surfaceView.q;
                // Players are detached from the surface before the texture and surface are
                // released, so none keeps rendering into released objects.
                if (surface != null) {
                    for (PlayerHolder holder : (CopyOnWriteArrayList<PlayerHolder>) surfaceView.j) {
                        holder.player.setSurface(null);
                    }
                }
                SurfaceTexture texture = surfaceView.p;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so running this again finds nothing to release.
                surfaceView.p = null;
                surfaceView.q = null;
                return;
            }
            case 19: {
                View child = ((ViewRef) this.target).view;
                ViewParent parent = child.getParent();
                // A view with no parent, or with a parent that is not a ViewGroup, is left as it
                // is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(child);
                }
                return;
            }
            default: {
                PlaybackLogger controller = (PlaybackLogger) this.target;
                // Hides only once uptime has reached stamp; an earlier run does nothing, so the
                // hide waits for a run at or after that time.
                if (SystemClock.uptimeMillis() >= controller.stamp) {
                    controller.hide();
                }
                return;
            }
        }
    }
}
