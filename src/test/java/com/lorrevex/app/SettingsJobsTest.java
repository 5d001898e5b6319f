package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import space.heiyu.core.ShellCoreServer;

import unnamed.UpdateCandidate;

/**
 * The settings overlay on the movie home and what its rows do: the Menu key opens it
 * with the signed-in user and the rows, Menu closes it again; a language row stores the choice and
 * recreates the home.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @BeforeClass
    public static void startBox() throws Exception {
        // Started once for the class; each test builds its own home against it.
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    static NativeMovieHomeActivity openHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieHomeActivity.class)
                .putExtra("nativeMovieOrigin", LiveBox.ORIGIN);
        // windowFocusChanged(true) tells the activity that its window has focus, as a shown screen
        // would have, before the tests check where focus lands.
        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, intent).setup().windowFocusChanged(true).get();
        LiveBox.await(() -> home.homeLoaded);
        return home;
    }

    static NativeMovieSettingsOverlay pressMenu(NativeMovieHomeActivity home) {
        // A down event and an up event are both sent, so handlers that act on either half of the
        // key press see it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Advancing the clock by 500 ms runs whatever the key handling posted within that time
        // before the overlay field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home.settingsOverlay;
    }

    /**
     * Collects the text of every TextView under view, depth first, whether or not it is shown,
     * which differs from Screens.texts; it fills and returns the list passed in.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void menuOpensSettingsWithUserAndRowsAndMenuClosesIt() throws Exception {
        NativeMovieHomeActivity home = openHome();
        NativeMovieSettingsOverlay overlay = pressMenu(home);
        assertNotNull(overlay);
        assertTrue(overlay.isShown());
        List<String> shown = texts(overlay, new ArrayList<>());
        // The collected list is the failure message, so a failed check shows what the overlay did
        // contain; "admin" is the signed-in user.
        assertTrue(shown.toString(), shown.contains("admin"));
        assertTrue(shown.toString(), shown.contains(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_logout)));
        assertTrue(shown.toString(), shown.contains("V2.0.0"));
        // Either the language row or the overlay itself must hold focus once it opens.
        assertTrue(overlay.languageRow.hasFocus() || overlay.hasFocus());
        String lan = home.getString(cloud.lazycat.app.movie.tv.R.string.hportal_about_network_mode_lan);
        // The network label is filled in later than the other rows, so the test polls until it
        // reads the LAN mode string.
        LiveBox.await(() -> overlay.networkLabel.getText().toString().equals(lan));

        // A second Menu press closes the overlay: the field becomes null and the view is detached
        // from its parent.
        assertNull(pressMenu(home));
        assertNull(overlay.getParent());
    }

    @Test
    public void headerGearOpensSettingsToo() throws Exception {
        NativeMovieHomeActivity home = openHome();
        home.header.settingsButton.performClick();
        // idle() runs the tasks already due without advancing the clock, which is enough for the
        // click to attach the overlay.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.settingsOverlay);
        assertTrue(home.settingsOverlay.isShown());

        // Its "check update" row shows what the check found: the box's update channel has 2.1.0.
        String server = UpdateCandidate.updateServer;
        UpdateCandidate.updateServer = LiveBox.ORIGIN;
        try {
            NativeMovieSettingsOverlay overlay = home.settingsOverlay;
            overlay.updateRow.performClick();
            // checking goes false when the update check ends, whether it found an update or not.
            LiveBox.await(() -> !overlay.checking);
            assertEquals(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_update_available, "2.1.0"),
                    overlay.updateStatusView.getText().toString());
        } finally {
            UpdateCandidate.updateServer = server;
        }
    }

    @Test
    public void choosingChineseStoresItAndRecreatesTheHomeInChinese() throws Exception {
        NativeMovieHomeActivity home = openHome();
        NativeMovieSettingsOverlay overlay = pressMenu(home);
        overlay.languageRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the language list appears, rowShowing returns the clickable row whose texts
        // include the Chinese label.
        View chinese = rowShowing(overlay, "简体中文");
        chinese.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 0 is MODE_PRIVATE; the choice is stored as "zh" under "language".
        assertEquals("zh", home.getSharedPreferences("hportal_settings", 0).getString("language", null));
        assertTrue(home.isDestroyed());
        NativeMovieHomeActivity recreated = null;
        // The old home is destroyed by the recreation, so the tracked activities are scanned for a
        // live home; if there are several, the last one wins.
        for (Object tracked : CoreState.liveActivities()) {
            if (tracked instanceof NativeMovieHomeActivity && !((NativeMovieHomeActivity) tracked).isDestroyed()) {
                recreated = (NativeMovieHomeActivity) tracked;
            }
        }
        // The new home must exist and must be a different instance from the old one.
        assertTrue(recreated != null && recreated != home);
        NativeMovieHomeActivity newHome = recreated;
        LiveBox.await(() -> newHome.homeLoaded);
        // The logout row of the new home's overlay reads in Chinese, which shows that the stored
        // language took effect.
        assertTrue(texts(pressMenu(newHome), new ArrayList<>()).contains("退出登录"));
    }

    @Test
    public void uploadLogRowShowsTheLogNumberTheCoreGave() throws Exception {
        NativeMovieHomeActivity home = openHome();
        NativeMovieSettingsOverlay overlay = pressMenu(home);
        ShellCoreServer admin = CoreState.admin();
        // The upload count is taken before the click, so the check below counts only this test's
        // upload even if earlier tests uploaded.
        int uploads = admin.uploads.size();
        overlay.uploadRow.performClick();
        // uploadResultView is set only when the upload finishes.
        LiveBox.await(() -> overlay.uploadResultView != null);
        assertEquals(uploads + 1, admin.uploads.size());
        // The new entry sits at index uploads, the first slot after the baseline.
        assertEquals("https://hlogs.box.example/upload", admin.uploads.get(uploads).getUrl());
        assertTrue(overlay.lastLogNumber.matches("\\d+"));
        assertTrue(texts(overlay.uploadResultView, new ArrayList<>())
                .contains(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_log_number, overlay.lastLogNumber)));
        // The row is enabled once the upload has finished.
        assertTrue(overlay.uploadRow.isEnabled());
    }

    /**
     * Depth first, a child's descendants are searched before the child itself, so the deepest
     * clickable view whose texts contain text is returned; it returns null when none matches or
     * view is not a group.
     */
    static View rowShowing(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                View found = rowShowing(child, text);
                if (found != null) {
                    return found;
                }
                if (child.isClickable() && texts(child, new ArrayList<>()).contains(text)) {
                    return child;
                }
            }
        }
        return null;
    }
}
