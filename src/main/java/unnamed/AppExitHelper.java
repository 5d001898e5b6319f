/*
 * Shuts the app down once: a compare-and-set on the shared exiting flag lets only the first call
 * run, and later or concurrent calls return at once. The caller's release task runs first, and any
 * error it throws or returns as a failure result is logged without stopping the exit. Next, every
 * app task is finished and removed, with finishAffinity as the fallback if that throws. Last, a
 * DelayedExitTask is posted on the main-thread handler to run 300 ms later. Nothing in this class
 * resets the flag, so while it stays true further calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppExitHelper {

	/**
	 * Switched to true by the first exit call. While it stays true, exit returns before touching
	 * any resource or task.
	 */
	public static final AtomicBoolean exiting = new AtomicBoolean(false);

	/**
	 * Bound to the main looper, so the delayed exit task runs on the UI thread whatever thread
	 * called exit.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void exit(Activity activity, Task releaseAction) {
		// Only the caller that flips the flag from false to true goes on; a second tap or a racing
		// thread returns here.
		if (!exiting.compareAndSet(false, true)) {
			return;
		}

		Object releaseResult;
		// A thrown error is wrapped in ResultFailure, so a throw and a returned failure both reach
		// the same exceptionOrNull check.
		try {
			releaseResult = releaseAction.invoke();
		} catch (Throwable throwable) {
			releaseResult = new ResultFailure(throwable);
		}
		Throwable releaseError = ResultUtils.exceptionOrNull(releaseResult);
		// A release failure is only logged; task removal below still runs.
		if (releaseError != null) {
			MediaUtils.createWithUrl("AppExit").error("release activity resources failed", releaseError);
		}

		Object removeResult;
		try {
			// Finishes and removes every task this app owns, not only the task that holds the
			// given activity.
			Object tasks = activity.getSystemService(Context.ACTIVITY_SERVICE);
			Iterable<ActivityManager.AppTask> appTasks = ((android.app.ActivityManager) tasks).getAppTasks();
			for (ActivityManager.AppTask task : appTasks) {
				task.finishAndRemoveTask();
			}

			if (!activity.isFinishing()) {
				activity.finishAndRemoveTask();
			}
			// Marks success, in contrast to the ResultFailure built in the catch.
			removeResult = Unit2.INSTANCE;
		} catch (Throwable throwable) {
			removeResult = new ResultFailure(throwable);
		}
		Throwable removeError = ResultUtils.exceptionOrNull(removeResult);
		if (removeError != null) {
			MediaUtils.createWithUrl("AppExit").error("remove app task failed", removeError);
			// Fallback when removing tasks threw: finishAffinity closes this activity and the ones
			// below it in its task. Its own errors are swallowed so the delayed exit is still
			// posted.
			try {
				activity.finishAffinity();
			} catch (Throwable ignored) {
			}
		}

		// Posted last, so it runs 300 ms after the finish requests above have been issued.
		Runnable delayedExitTask = new DelayedExitTask(0);
		mainHandler.postDelayed(delayedExitTask, 300L);
	}

}
