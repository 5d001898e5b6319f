/*
 * A single Runnable that bundles many unrelated deferred jobs, picking one by the integer kind
 * given at construction and casting the stored target to the type that job expects. Callers post
 * instances to handlers, views, executors or the frame clock. When run, the matching case does its
 * job: releasing HTTP client resources, moving focus to a retry button, reconnecting a socket,
 * notifying listeners, stepping spring animations, counting down a counter, or checking for an app
 * update. Each case casts to one target type, so a mismatched kind and target fails with a
 * ClassCastException at run time, and any kind without its own case takes the default cleanup job.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.MovieRuntimeStatusActivity;
import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadPoolExecutor;

public final class ObfuscatedRunnableTask implements Runnable {
    /**
     * Selects the job in run(). Values 0 to 28 have their own cases, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver of the job. Its runtime type must match what the chosen case casts it to.
     */
    public final Object target;

    public ObfuscatedRunnableTask(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Default job: shuts down the dispatcher's thread pool so the HTTP client takes no
                // new calls, then closes idle pooled connections. ThreadPoolExecutor.shutdown()
                // lets already queued work finish instead of interrupting it.
                HttpClient httpClient = ((MovieDetailClient) this.target).httpClient;
                ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
                httpClient.connectionPool.evictAll();
                return;
            }
            case 28: {
                NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) this.target;
                // Nothing happens for a finishing or destroyed activity, so focus is only
                // requested on a live screen.
                if (!nativeMovieDetailActivity.isFinishing() && !nativeMovieDetailActivity.isDestroyed()) {
                    View retryButton = nativeMovieDetailActivity.retryButton;
                    if (retryButton == null) {
                        // An unset lateinit view throws here with the property name. The following
                        // throw null exists only for the compiler's flow analysis and is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    // 0 is View.VISIBLE, so focus moves only when the button is shown. The field
                    // is read again below, which repeats the null check.
                    if (retryButton.getVisibility() == 0) {
                        View focusTarget = nativeMovieDetailActivity.retryButton;
                        if (focusTarget == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                        focusTarget.requestFocus();
                    }
                }
                return;
            }
            case 27: {
                ((Task) this.target).invoke();
                return;
            }
            case 26: {
                CastWebSocketClient castWebSocketClient = (CastWebSocketClient) this.target;
                // Both steps run under the client's lock, so no other code holding the same lock
                // can observe the flag cleared before connect() has been called.
                synchronized (castWebSocketClient.lock) {
                    castWebSocketClient.reconnectPending = false;
                    castWebSocketClient.connect();
                }
                return;
            }
            case 25: {
                NativeMovieCardView nativeMovieCardView = (NativeMovieCardView) this.target;
                nativeMovieCardView.updateProgressWidth();
                return;
            }
            case 24: {
                // Same cleanup as the default case, but the client is reached through a field
                // typed Object, which needs the extra cast.
                HttpClient httpClient = (HttpClient) ((ActorClient) this.target).client;
                ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
                httpClient.connectionPool.evictAll();
                return;
            }
            case 23: {
                MovieRuntimeStatusActivity activity = (MovieRuntimeStatusActivity) this.target;
                // Acts only once the uptime clock has reached the stored startTime. For example,
                // with startTime 5000 and an uptime of 4990, the task does nothing.
                if (SystemClock.uptimeMillis() >= activity.startTime) {
                    ObfuscatedRunnableTask refreshRunnable = activity.hideRunnable;
                    if (refreshRunnable != null) {
                        View rootView = activity.rootView;
                        if (rootView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                        // Removes any still-posted copy of the hide runnable from the root view,
                        // so it cannot fire again after the fields below are reset.
                        rootView.removeCallbacks(refreshRunnable);
                    }
                    activity.hideRunnable = null;
                    activity.startTime = 0L;
                    RuntimeState runtimeState = activity.state;
                    // A message is shown only when the current status carries a message resource.
                    if (runtimeState.status.messageRes != null) {
                        activity.showMessage(runtimeState);
                    }
                }
                return;
            }
            case 22: {
                HttpClient httpClient = (HttpClient) this.target;
                Object result;
                // Any Throwable from the cleanup is captured as a failure value instead of
                // propagating, so a failed cleanup ends in a logged warning rather than an
                // exception on the running thread. Here connections are evicted before the pool is
                // shut down.
                try {
                    httpClient.connectionPool.evictAll();
                    ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
                    result = Unit2.INSTANCE;
                } catch (Throwable throwable) {
                    result = new ResultFailure(throwable);
                }
                Throwable failure = ResultUtils.exceptionOrNull(result);
                if (failure != null) {
                    MediaUtils.createWithUrl("MovieRuntimeProbe").warn("runtime probe client cleanup failed", failure);
                }
                return;
            }
            case 21: {
                MaterialButton.a((MaterialButton) this.target);
                return;
            }
            case 20: {
                HportalSession snapshot = (HportalSession) this.target;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the callbacks do not disturb this loop. Every listener in the snapshot
                // receives the same session object.
                for (Transform listener : (CopyOnWriteArraySet<Transform>) SessionManager.listeners) {
                    listener.invoke(snapshot);
                }
                return;
            }
            case 19: {
                ((WorkerHolder.Worker) this.target).flush();
                return;
            }
            case 18: {
                Stream stream = (Stream) this.target;
                // Queues a new job of kind 5 for this stream on the stream's own executor instead
                // of running it on the current thread.
                stream.executor.post(new StreamJob(stream, 5), true);
                return;
            }
            case 17: {
                PlayerMessage message = (PlayerMessage) this.target;
                try {
                    synchronized (message) {}
                    try {
                        // markProcessed(true) sits in a finally block, so the message is marked
                        // processed even when the receiver throws. A PlaybackException is then
                        // logged and handed to AppLogger.propagate instead of escaping run().
                        message.receiver.handleMessage(message.index, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                    return;
                } catch (PlaybackException playbackException) {
                    ExoLogger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    AppLogger.propagate(playbackException);
                    return;
                }
            }
            case 16: {
                EnginePlayer enginePlayer = (EnginePlayer) this.target;
                AudioSessionTracker engineState = enginePlayer.state;
                Context context = enginePlayer.context;
                // Generates a fresh audio session id, stores it in the shared engine state, and
                // passes it on through a kind-8 task to the messenger's thread.
                Integer audioSessionId = (Integer) (engineState.audioSessionId = AudioSessionFactory.create(context).generateAudioSessionId());
                TaskRunnable2 taskRunnable2 = new TaskRunnable2(engineState, 8, audioSessionId);
                ThreadMessenger messenger = (ThreadMessenger) engineState.messenger;
                // The post is skipped when the messenger's looper thread is no longer alive, since
                // that thread would never run it.
                if (messenger.handler.getLooper().getThread().isAlive()) {
                    messenger.post(taskRunnable2);
                }
                return;
            }
            case 15: {
                ((WorkerHolder) this.target).worker.flush();
                return;
            }
            case 14: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                timeBar.d(false);
                return;
            }
            case 13: {
                IdleTracker idleTracker = (IdleTracker) this.target;
                // 300000 ms is five minutes. The session is reset only after at least that much
                // recorded idle time, and the counter then restarts from zero. For example, 299999
                // leaves everything as it is, while 300000 resets.
                if (idleTracker.idleMillis >= 300000L) {
                    idleTracker.session.reset();
                    idleTracker.idleMillis = 0L;
                }
                return;
            }
            case 12: {
                Analytics analytics = (Analytics) this.target;
                // One event time is created and shared by the dispatched event with id 1028 and
                // its TaskDispatcher. The flusher is flushed afterwards.
                EventSource eventSource = analytics.createEventTime();
                analytics.dispatch(eventSource, 1028, new TaskDispatcher(eventSource));
                analytics.flusher.flush();
                return;
            }
            case 11: {
                RuntimeHelper.dispatch((RuntimeHelper) this.target);
                return;
            }
            case 10: {
                DrawDeferredExecutor executor = (DrawDeferredExecutor) this.target;
                // The pending task runs at most once, because the field is cleared after it
                // completes and a later run finds null. If the task throws, the field stays set.
                Runnable pendingTask = executor.pendingTask;
                if (pendingTask != null) {
                    pendingTask.run();
                    executor.pendingTask = null;
                }
                return;
            }
            case 9: {
                ((FragmentHost) this.target).invalidateOptionsMenu();
                return;
            }
            case 8: {
                ((CarouselLayoutManager) this.target).k1();
                return;
            }
            case 7: {
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                CallbackCursor callback = callbackHolder.callback;
                if (callback != null) {
                    RequestState state = (RequestState) callback.state;
                    // The callback is cancelled only when its request has neither completed nor
                    // been cancelled already. pending is cleared in every case, including when
                    // there is no callback.
                    if (!state.done && !state.canceled) {
                        callback.cancel();
                    }
                }
                callbackHolder.pending = null;
                return;
            }
            case 6: {
                ((UpdateCallback) this.target).onResult(UpdateResult.withStatus(5));
                return;
            }
            case 5: {
                // The update check runs on whatever thread executes this task. Its result reaches
                // callbacks through the updater's main handler.
                this.checkForUpdate();
                return;
            }
            // Result code 3 is the same code checkForUpdate reports when no update info is
            // available or the check fails.
            case 4: {
                ((UpdateCallback) this.target).onResult(new UpdateResult(3, null));
                return;
            }
            case 3: {
                ModeSwitchTask modeSwitchTask = (ModeSwitchTask) this.target;
                // The renderer switches to mode 3 only once the shared state is ready. Otherwise
                // the task is a no-op.
                if (modeSwitchTask.state.ready) {
                    modeSwitchTask.owner.renderer.setMode(3, false);
                }
                return;
            }
            case 2: {
                Countdown countdown = (Countdown) this.target;
                // Unless cancelled, each run decrements the counter under its lock. Reaching
                // exactly zero calls finish(), and going below zero calls fail(). For example,
                // remaining 1 becomes 0 and finishes, while remaining 0 becomes -1 and fails with
                // IllegalStateException.
                synchronized (countdown.lock) {
                    if (!countdown.cancelled) {
                        long remaining = countdown.remaining -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                countdown.fail(new IllegalStateException());
                            } else {
                                countdown.finish();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                // Advance every registered spring animation by one frame.
                AnimationHandler handler = (AnimationHandler) this.target;
                // frameTime and currentTime are both uptime readings. frameTime stamps each
                // animation's last frame, and currentTime decides which delayed starts are due.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = handler.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    PhysicsAnimation animation = (PhysicsAnimation) callbacks.get(i);
                    if (animation != null) {
                        TimeMap pendingTimes = handler.pendingTimes;
                        Long startTime = (Long) pendingTimes.get(animation);
                        // An animation with an entry in pendingTimes stays idle until that time is
                        // strictly in the past. Its entry is then removed so it is not checked
                        // again.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            pendingTimes.remove(animation);
                        }
                        long lastFrameTime = animation.lastFrameTime;
                        // A zero lastFrameTime marks the first frame. Only the timestamp is
                        // recorded and the current value is emitted, with no physics step.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = frameTime;
                            animation.doAnimationFrame(animation.maxValue);
                        } else {
                            animation.lastFrameTime = frameTime;
                            float timeScale = PhysicsAnimation.getAnimationHandler().timeScale;
                            // deltaTime is the elapsed milliseconds divided by the global time
                            // scale, and a scale of 0 gives Integer.MAX_VALUE. For example, 16 ms
                            // at scale 0.5 gives 32 ms.
                            long deltaTime = timeScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / timeScale);
                            boolean running = animation.running;
                            float pendingPosition = animation.pendingValue;
                            boolean finished;
                            // With running set, the animation applies any pending target, jumps
                            // straight to the spring's final position with zero velocity, and
                            // counts as finished.
                            if (running) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingPosition;
                                    animation.pendingValue = Float.MAX_VALUE;
                                }
                                animation.maxValue = (float) animation.spring.finalPosition;
                                animation.value = 0.0F;
                                animation.running = false;
                                finished = true;
                            } else {
                                SpringForce spring = animation.spring;
                                float currentValue = animation.maxValue;
                                float velocity = animation.value;
                                // A pending target is any value other than Float.MAX_VALUE, and it
                                // is applied halfway through the frame. The first half of
                                // deltaTime runs toward the old final position, and the second
                                // half continues from the midpoint value and velocity toward the
                                // new one. For example, deltaTime 33 gives two steps of 16 ms.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2L;
                                    ValueVelocity midState = spring.computeState(currentValue, velocity, halfDelta);
                                    SpringForce pendingSpring = animation.spring;
                                    pendingSpring.finalPosition = animation.pendingValue;
                                    animation.pendingValue = Float.MAX_VALUE;
                                    ValueVelocity endState = pendingSpring.computeState(midState.value, midState.velocity, halfDelta);
                                    animation.maxValue = endState.value;
                                    animation.value = endState.velocity;
                                } else {
                                    ValueVelocity state = spring.computeState(currentValue, velocity, deltaTime);
                                    animation.maxValue = state.value;
                                    animation.value = state.velocity;
                                }
                                // -3.4028235E38F is -Float.MAX_VALUE, so the value is held within
                                // the finite float range.
                                float clampedValue = animation.maxValue = Math.min(animation.maxValue = Math.max(animation.maxValue, -3.4028235E38F), Float.MAX_VALUE);
                                float clampedVelocity = animation.value;
                                SpringForce equilibriumSpring = animation.spring;
                                // The animation settles only when its velocity and its distance to
                                // the final position are both below their thresholds. It then
                                // snaps exactly to the final position with zero velocity.
                                if (!(Math.abs(clampedVelocity) < equilibriumSpring.velocityThreshold) || !(Math.abs(clampedValue - (float) equilibriumSpring.finalPosition) < equilibriumSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animation.maxValue = (float) animation.spring.finalPosition;
                                    animation.value = 0.0F;
                                    finished = true;
                                }
                            }
                            // The emitted value is clamped once more, which also covers the first
                            // branch that skipped the clamp above.
                            animation.doAnimationFrame(animation.maxValue = Math.max(animation.maxValue = Math.min(animation.maxValue, Float.MAX_VALUE), -3.4028235E38F));
                            if (finished) {
                                ArrayList endListeners = animation.startListeners;
                                animation.startValueIsSet = false;
                                // Removal only nulls the animation's slot and marks the handler
                                // dirty instead of shifting the list, so index-based iteration
                                // over it stays valid. Dirty lists drop their null slots later.
                                AnimationHandler animationHandler = PhysicsAnimation.getAnimationHandler();
                                animationHandler.pendingTimes.remove(animation);
                                ArrayList handlerCallbacks = animationHandler.callbacks;
                                int index = handlerCallbacks.indexOf(animation);
                                if (index >= 0) {
                                    handlerCallbacks.set(index, null);
                                    animationHandler.dirty = true;
                                }
                                // Resetting lastFrameTime makes the next start treat its first
                                // frame as a fresh one.
                                animation.lastFrameTime = 0L;
                                for (int n = 0; n < endListeners.size(); n++) {
                                    if (endListeners.get(n) != null) {
                                        throw ObjectUtil.unexpectedElement(n, endListeners);
                                    }
                                }
                                // Null slots are removed back to front, so removals do not shift
                                // the indices still to be visited.
                                for (int n = endListeners.size() - 1; n >= 0; n--) {
                                    if (endListeners.get(n) == null) {
                                        endListeners.remove(n);
                                    }
                                }
                            }
                        }
                    }
                }
                // Slots nulled during this pass are compacted back to front. On API 33 and above,
                // an emptied list also tells the frame listener that animation is idle.
                if (handler.dirty) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.frameListener.onIdle();
                    }
                    handler.dirty = false;
                }
                // Another frame callback is posted only while animations remain, so the frame loop
                // stops on its own once the list is empty.
                if (callbacks.size() > 0) {
                    ConnectionConfig frameClock = handler.frameClock;
                    ObfuscatedRunnableTask frameCallback = handler.frameCallback;
                    ((Choreographer) frameClock.choreographer).postFrameCallback(new FrameCallbackAdapter(frameCallback));
                }
                return;
            }
            case 0: {
                ActorActivity actorActivity = (ActorActivity) this.target;
                // Same guard as case 28, but focus is requested without checking the button's
                // visibility.
                if (!actorActivity.isFinishing() && !actorActivity.isDestroyed()) {
                    View retryButton = actorActivity.retryButton;
                    if (retryButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    retryButton.requestFocus();
                }
                return;
            }
        }
    }

    /**
     * Reads the installed version and fetches update info from the stable channel, plus the
     * testing channel for builds whose versionName starts with "testing-". It then picks a
     * candidate and compares its versionCode with the local one. Result 1 means a newer candidate,
     * which is stored in latestUpdate. Result 2 means no newer version and clears latestUpdate.
     * Result 3 means nothing is available or something failed. Afterwards all queued callbacks are
     * taken under queueLock, running is cleared, and delivery is posted to the main handler.
     */
    private final void checkForUpdate() {
        UpdateDownloader updater = (UpdateDownloader) this.target;
        UpdateResult updateResult;
        try {
            PackageInfo packageInfo = updater.appContext.getPackageManager().getPackageInfo(updater.appContext.getPackageName(), 0);
            long localVersionCode;
            // getLongVersionCode exists from API 28. Older releases only offer the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                localVersionCode = packageInfo.getLongVersionCode();
            } else {
                localVersionCode = packageInfo.versionCode;
            }
            String versionName = packageInfo.versionName;
            // A null versionName counts as the stable channel.
            boolean testing = versionName != null && versionName.startsWith("testing-");
            String packageName = updater.appContext.getPackageName();
            MediaUtils.createWithUrl("AutoUpdater")
                    .info(new StringBuilder("\u68c0\u67e5\u66f4\u65b0: applicationId=").append(packageName)
                    .append(", localChannel=").append(testing ? "testing" : "stable").append(", checkChannels=")
                    .append(testing ? "testing,stable" : "stable").append(", localVersionName=").append(versionName)
                    .append(", localVersionCode=").append(localVersionCode).toString());
            UpdateCandidate testingCandidate;
            if (testing) {
                testingCandidate = UpdateDownloader.fetchUpdateInfo(packageName, true);
            } else {
                testingCandidate = null;
            }
            UpdateCandidate candidate = UpdateDownloader.fetchUpdateInfo(packageName, false);
            if (testing) {
                // Testing builds prefer the testing candidate unless it is missing or the stable
                // one has a strictly higher versionCode. For example, testing 120 against stable
                // 120 picks testing, testing 119 against stable 120 picks stable, and a missing
                // stable candidate picks testing.
                candidate = testingCandidate == null || candidate != null && testingCandidate.versionCode < candidate.versionCode ? candidate : testingCandidate;
            }
            if (candidate == null) {
                MediaUtils.createWithUrl("AutoUpdater").warn("\u6ca1\u6709\u53ef\u7528\u7684\u66f4\u65b0\u4fe1\u606f");
                updateResult = new UpdateResult(3, null);
            } else {
                MediaUtils.createWithUrl("AutoUpdater")
                        .info(new StringBuilder("\u9009\u62e9\u66f4\u65b0\u5019\u9009: channel=")
                        .append(candidate.testing ? "testing" : "stable").append(", versionName=").append(candidate.versionName)
                        .append(", versionCode=").append(candidate.versionCode).toString());
                // Equal version codes count as up to date, so only a strictly higher remote
                // versionCode gives result 1. For example, remote 41 against local 41 gives result
                // 2.
                if (candidate.versionCode <= localVersionCode) {
                    updater.latestUpdate = null;
                    MediaUtils.createWithUrl("AutoUpdater")
                            .info("\u5f53\u524d\u7248\u672c\u65e0\u9700\u4e0b\u8f7d: remoteVersionCode=" + candidate.versionCode
                            + " <= localVersionCode=" + localVersionCode);
                    updateResult = new UpdateResult(2, null);
                } else {
                    updater.latestUpdate = candidate;
                    updateResult = new UpdateResult(1, new UpdateInfo(candidate));
                }
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // Failing to read the app's own package info still produces result 3, so queued
            // callbacks are answered as well.
            MediaUtils.createWithUrl("AutoUpdater").error("\u8bfb\u53d6\u5f53\u524d\u5e94\u7528\u7248\u672c\u5931\u8d25", nameNotFoundException);
            updateResult = new UpdateResult(3, null);
        } catch (Exception exception) {
            // Any other exception, including one from fetchUpdateInfo, is logged with its stack
            // trace and also ends in result 3.
            MediaUtils.createWithUrl("AutoUpdater").warn("\u68c0\u67e5\u5347\u7ea7\u5931\u8d25: " + Log.getStackTraceString(exception));
            updateResult = new UpdateResult(3, null);
        }
        ArrayList pendingCallbacks;
        // Copying and clearing pending and resetting running happen in one locked block, so the
        // copy is exactly the set of callbacks this result goes to. Callbacks added after this
        // block are not part of this delivery.
        synchronized (updater.queueLock) {
            pendingCallbacks = new ArrayList<>(updater.pending);
            updater.pending.clear();
            updater.running = false;
        }
        // Callbacks are invoked on the main handler's thread, not on the thread that ran the
        // check.
        updater.mainHandler.post(new DispatchRunnable2(updater, pendingCallbacks, updateResult, 3));
    }

    public ObfuscatedRunnableTask(Object object, int n, Object object2) {
        this.kind = n;
        this.target = object2;
    }
}
