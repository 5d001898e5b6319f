/*
 * Runs one step of a QR-code login screen against the activity passed in, with the step chosen by
 * the action code given at construction. Codes 0 and 7 reload the QR code, 1 and 2 show the
 * loading and failure states, and 5 focuses the QR card. Code 6 logs out the default box, waits
 * for it to leave the box list, and then posts code 3, which adopts the active client and starts
 * QR login. Code 4 checks the login result and posts code 8 on success, and any code above 7
 * finishes login and opens the movie launch screen. The activity's atomic flags successPending and
 * loginCompleted keep the success path from running twice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HportalLoginTask implements Runnable {
    /**
     * Selects the branch in run. Every value above 7 takes the default success branch, which the
     * code-4 check posts as 8.
     */
    public final int action;
    public final HportalLoginActivity activity;

    public HportalLoginTask(HportalLoginActivity hportalLoginActivity, int action) {
        this.action = action;
        this.activity = hportalLoginActivity;
    }

    @Override
    public final void run() {
        Object obj;
        int action = this.action;
        HportalLoginActivity hportalLoginActivity = this.activity;
        switch (action) {
            case 0:
                hportalLoginActivity.reloadQr();
                return;
            case 1:
                // Shows the loading state only while no QR code is displayed. Visibility 4 hides
                // the image but keeps its space. The bound views must be set, or
                // Intrinsics.throwUninitializedPropertyAccessException is called.
                if (hportalLoginActivity.isUiAlive() && !hportalLoginActivity.qrCodeShown) {
                    ImageView imageView = hportalLoginActivity.qrCodeImage;
                    if (imageView != null) {
                        imageView.setVisibility(4);
                        View view = hportalLoginActivity.qrProgress;
                        if (view != null) {
                            view.setVisibility(0);
                            TextView textView = hportalLoginActivity.instructionText;
                            if (textView != null) {
                                textView.setText(R.string.hportal_qr_login_loading);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("instructionText");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("qrProgress");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("qrCodeImage");
                    throw null;
                }
                return;
            case 2:
                // A failure report is ignored once login has completed. Otherwise the spinner gets
                // visibility 8, which also frees its space, and the QR image stays hidden if no
                // code has been shown.
                if (hportalLoginActivity.isUiAlive() && !hportalLoginActivity.loginCompleted.get()) {
                    View view2 = hportalLoginActivity.qrProgress;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        if (!hportalLoginActivity.qrCodeShown) {
                            ImageView imageView2 = hportalLoginActivity.qrCodeImage;
                            if (imageView2 != null) {
                                imageView2.setVisibility(4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("qrCodeImage");
                                throw null;
                            }
                        }
                        TextView textView2 = hportalLoginActivity.instructionText;
                        if (textView2 != null) {
                            textView2.setText(R.string.hportal_qr_login_failed);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("instructionText");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("qrProgress");
                    throw null;
                }
                return;
            case 3:
                // Runs only while the activity is neither finishing nor destroyed. The client and
                // sessionPrepared are set even when QR login is inactive, but startQrLogin is
                // called here only if qrActive is already true.
                if (!hportalLoginActivity.isFinishing() && !hportalLoginActivity.isDestroyed()) {
                    hportalLoginActivity.loginClient = HportalBoxManager.activeClient.get();
                    hportalLoginActivity.sessionPrepared = true;
                    if (hportalLoginActivity.qrActive) {
                        hportalLoginActivity.startQrLogin();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Checks only while QR login is active and neither completion nor a pending
                // success has been recorded, so no new check starts once success is detected.
                if (hportalLoginActivity.qrActive && !hportalLoginActivity.loginCompleted.get()
                        && !hportalLoginActivity.successPending.get()) {
                    // Any exception from the check is wrapped in ResultFailure, logged, and then
                    // treated as false, the same as not logged in.
                    try {
                        obj = Boolean.valueOf(HportalBoxManager.shouldReconnect(
                                hportalLoginActivity.loginClient, hportalLoginActivity.qrCodeId,
                                hportalLoginActivity.qrCodeToken));
                    } catch (Throwable e) {
                        obj = new ResultFailure(e);
                    }
                    Throwable failure = ResultUtils.exceptionOrNull(obj);
                    if (failure != null) {
                        MediaUtils.createWithUrl("HportalQrLogin").warn("check tv login result failed", failure);
                    }
                    Boolean bool = Boolean.FALSE;
                    Object loggedIn = obj;
                    if ((obj instanceof ResultFailure)) {
                        loggedIn = bool;
                    }
                    // compareAndSet lets only the first positive result post code 8. A later
                    // positive check finds successPending already true and posts nothing.
                    if (((Boolean) loggedIn).booleanValue() && hportalLoginActivity.successPending.compareAndSet(false, true)) {
                        hportalLoginActivity.mainHandler.post(new HportalLoginTask(hportalLoginActivity, 8));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                View view3 = hportalLoginActivity.qrCard;
                if (view3 != null) {
                    view3.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("qrCard");
                    throw null;
                }
            case 6:
                BrowserTracker.track("hportal login session preparation");
                Result result = HportalLogoutManager.logoutDefaultBox();
                String boxName = result.boxName;
                String code = result.code;
                boolean success = result.success;
                // The codes no_default_box and core_not_ready are not logged. Any other failed
                // logout produces a warning, but preparation still goes on to clear the cache and
                // post code 3.
                if (!success && !Intrinsics.areEqual(code, "no_default_box") && !Intrinsics.areEqual(code, "core_not_ready")) {
                    MediaUtils.createWithUrl("HportalQrLogin")
                            .warn("prepare QR login session logout failed: " + code);
                }
                // The wait happens only after a successful logout that names a non-blank box.
                if (success) {
                    boxName.getClass();
                    if (!StringUtils.isBlank(boxName)) {
                        // A 5000 ms deadline with 100 ms sleeps between checks allows about 50
                        // looks at the box list before giving up.
                        long deadline = System.currentTimeMillis() + 5000;
                        // Wait until the old box no longer shows up in the box list, or give up after the deadline
                        waitForRemoval:
                        while (true) {
                            if (System.currentTimeMillis() < deadline) {
                                JSONObject boxInfo = HportalBoxManager.getBoxInfo();
                                // Missing box info or a missing Boxes array counts as not yet
                                // removed, so the loop sleeps and checks again.
                                JSONArray optJSONArray = boxInfo != null ? boxInfo.optJSONArray("Boxes") : null;
                                if (optJSONArray != null) {
                                    // Walks indices 0 to length - 1. An empty array, or reaching
                                    // the end without a BoxName equal to boxName, ends the wait as
                                    // removed. A match leaves the scan to sleep and retry, and
                                    // entries that are not objects compare as null and never
                                    // match.
                                    SteppedSpan range = new SteppedSpan(0, optJSONArray.length() - 1, 1);
                                    if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
                                        break;
                                    }
                                    Iterator it = range.iterator();
                                    JSONObject optJSONObject;
                                    do {
                                        RangeIterator rangeIterator = (RangeIterator) it;
                                        if (!rangeIterator.hasNext) {
                                            break waitForRemoval;
                                        }
                                        optJSONObject = optJSONArray.optJSONObject(rangeIterator.nextInt());
                                    } while (!Intrinsics.areEqual(
                                            optJSONObject != null ? optJSONObject.optString("BoxName", "") : null,
                                            boxName));
                                }
                                // An interrupt restores the thread's interrupt flag and stops
                                // waiting, logging the same warning as a timeout.
                                try {
                                    Thread.sleep(100);
                                    continue;
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                            MediaUtils.createWithUrl("HportalQrLogin")
                                    .warn("old box session was not removed before QR login: " + boxName);
                            break;
                        }
                    }
                }
                // Runs whether or not the wait succeeded. Code 3 is posted through mainHandler
                // rather than run inline, so the activity fields are set on that handler's thread.
                HportalBoxManager.clearSessionCache();
                hportalLoginActivity.mainHandler.post(new HportalLoginTask(hportalLoginActivity, 3));
                return;
            case 7:
                hportalLoginActivity.reloadQr();
                return;
            default:
                // Clearing successPending first lets code 4 check again if this run returns
                // without navigating because the UI is gone. The compareAndSet on loginCompleted
                // then lets only one run finish login.
                hportalLoginActivity.successPending.set(false);
                if (hportalLoginActivity.isUiAlive() && hportalLoginActivity.loginCompleted.compareAndSet(false, true)) {
                    hportalLoginActivity.finishQrLogin();
                    Intent intent = new Intent(hportalLoginActivity, MovieLaunchActivity.class);
                    // NEW_TASK with CLEAR_TASK clears the existing task, so the login screen is
                    // not left behind the launch screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    hportalLoginActivity.startActivity(intent);
                    hportalLoginActivity.finish();
                    return;
                }
                return;
        }
    }
}
