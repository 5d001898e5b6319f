/*
 * Runs a polling loop on the controller's scope that queries the runtime state on the IO
 * dispatcher every POLL_INTERVAL_MS. The loop lasts while the portal flag is set and at least one
 * activity is started, and it acts on each result by status. A READY result does one of three
 * things: it records the origin and first deploy time as a baseline, it reports APP_STARTING when
 * the deploy time moves, or, once runtimeLogged is set, it starts one timeoutJob that waits for
 * readiness and opens the home activity. The loop and that job share origin, baseline,
 * runtimeLogged, proxyInvalidated and timeoutJob with the controller.
 */
package unnamed

import android.content.Intent
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ProxyRuntimeController.*

/**
 * Polls the runtime state while the portal is active and activities are started,
 * reacting to deployment changes and readiness.
 */
internal fun ProxyRuntimeController.watchRuntimeState(): Job =
        scope.launch {
            // The condition is checked once per pass. When the portal flag clears or the started
            // count reaches zero, the loop exits and the Job completes.
            while (isActive && hportalActive && startedActivityCount > 0) {
                val currentOrigin = this@watchRuntimeState.origin
                // The origin is read once before the suspending query, so the query uses one fixed
                // value even if the field is reassigned meanwhile.
                val state = withContext(Dispatchers.IO) { queryOnce(currentOrigin) }
                // The flags are checked again after the query because they may have changed while
                // it ran. If they have, the result is dropped but the delay still runs.
                if (hportalActive && !stopped) {
                    MediaUtils.createWithUrl("MovieRuntimeState")
                            .debug(
                                    "status=${state.status} origin=${state.origin} " +
                                            "deploy=${state.deployTime} " +
                                            "baseline=$baseline interrupted=$runtimeLogged"
                            )
                    when (state.status) {
                        RuntimeStatus.READY -> {
                            // A blank origin in the result falls back to the controller's current
                            // origin.
                            val origin =
                                    state.origin.takeUnless { it.isBlank() } ?: this@watchRuntimeState.origin
                            // A deploy change counts only when both values are non-blank, they
                            // differ and runtimeLogged is false. For example, baseline "A" and
                            // state "B" report APP_STARTING with "B". The baseline keeps "A" here,
                            // so later polls see the same difference.
                            if (!runtimeLogged && !baseline.isBlank() &&
                                            !state.deployTime.isBlank() &&
                                            state.deployTime != baseline
                            ) {
                                MediaUtils.createWithUrl("MovieRuntimeState")
                                        .info(
                                                "application deploy_time changed: $baseline -> " +
                                                        state.deployTime
                                        )
                                onStateChanged(
                                        RuntimeState(
                                                RuntimeStatus.APP_STARTING,
                                                origin,
                                                state.deployTime
                                        )
                                )
                            } else if (runtimeLogged) {
                                val readyState = RuntimeState.withOrigin(state, origin)
                                // At most one awaitReady job runs at a time. A null job or a
                                // finished one lets a new one start.
                                if (timeoutJob?.isActive != true) {
                                    timeoutJob = scope.launch {
                                        val resolved =
                                                withContext(Dispatchers.IO) { awaitReady(readyState) }
                                        // Only the portal flag is checked here, not stopped.
                                        if (hportalActive) {
                                            when (resolved.status) {
                                                RuntimeStatus.READY -> {
                                                    val readyOrigin =
                                                            resolved.origin.takeUnless { it.isBlank() }
                                                                    ?: this@watchRuntimeState.origin
                                                    // Accepting the resolved deploy time as the new
                                                    // baseline and clearing runtimeLogged sends later
                                                    // READY polls back to the baseline branch.
                                                    this@watchRuntimeState.origin = readyOrigin
                                                    baseline = resolved.deployTime
                                                    runtimeLogged = false
                                                    proxyInvalidated = false
                                                    setState(
                                                            RuntimeState(
                                                                    RuntimeStatus.READY,
                                                                    readyOrigin,
                                                                    resolved.deployTime
                                                            )
                                                    )
                                                    val url = readyOrigin + "/tv#/home"
                                                    application.startActivity(
                                                            NativeMovieHomeActivity.createIntent(application, url)
                                                                    .apply {
                                                                        // NEW_TASK lets the activity start from the
                                                                        // application context, and CLEAR_TASK removes the
                                                                        // activities already in that task.
                                                                        flags =
                                                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                                                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                                                                    }
                                                    )
                                                    BrowserTracker.track(readyOrigin)
                                                }
                                                RuntimeStatus.LOGIN_REQUIRED -> {
                                                    redirectToLogin()
                                                }
                                                else -> onStateChanged(resolved)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached when there is no deploy change and runtimeLogged is
                                // false. The origin is adopted, but the baseline is set only while
                                // it is still blank.
                                this@watchRuntimeState.origin = origin
                                if (baseline.isBlank()) {
                                    baseline = state.deployTime
                                }
                            }
                        }
                        RuntimeStatus.LOGIN_REQUIRED -> {
                            redirectToLogin()
                        }
                        else -> onStateChanged(state)
                    }
                }
                // The delay is also a cancellation point, so cancelling the Job ends the loop
                // here.
                delay(POLL_INTERVAL_MS)
            }
        }
