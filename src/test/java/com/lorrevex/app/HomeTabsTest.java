/*
 * Robolectric tests that drive the movie home activity against a live box server reached at
 * LiveBox.ORIGIN. The server is started once for the whole class, so its state carries over from
 * test to test. openHome builds the activity and idles the main looper until homeLoaded. The
 * helpers read shelf titles from homeAdapter.pages, find a shown card by its text, and click a
 * card after an optional tab switch, returning the intent that click started. Tests that change
 * the box or the box address system property undo the change in a finally block.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import boxstub.BoxServer;

import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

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

import space.heiyu.core.ShadowHentry;

import unnamed.GridScrollMode;
import unnamed.GridScrollState;
import unnamed.HomeSection;
import unnamed.MediaItemParser;
import unnamed.NativeMovieCardAdapter;
import unnamed.NativeMovieItem;
import unnamed.SectionItem;

/**
 * The movie home past its start: a header tab shows its category grid from
 * the box, the header's refresh brings the box's changes into the shelves, a card opens the screen
 * its kind routes to, and a card shows its poster fetched from the box.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * The server handle from LiveBox.start, kept so a test can send its own requests to
     * box.origin() without going through the app.
     */
    private static BoxServer box;

    @BeforeClass
    public static void startBox() throws Exception {
        box = LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    /**
     * setup() runs create, start and resume, but loading goes on off the main thread, so await
     * keeps idling the looper until homeLoaded turns true or 30 seconds pass.
     */
    static NativeMovieHomeActivity openHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieHomeActivity.class)
                .putExtra("nativeMovieOrigin", LiveBox.ORIGIN);
        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, intent).setup().get();
        LiveBox.await(() -> home.homeLoaded);
        return home;
    }

    /**
     * Every element must be a NativeMovieItem, or the cast throws ClassCastException.
     */
    static List<String> titles(List<?> cards) {
        List<String> titles = new ArrayList<>();
        for (Object card : cards) {
            titles.add(((NativeMovieItem) card).title);
        }
        return titles;
    }

    /**
     * The first SectionItem whose id matches wins. An unknown id gives an empty list, so contains
     * checks on a missing shelf fail instead of throwing.
     */
    static List<String> shelf(NativeMovieHomeActivity home, String id) {
        for (Object shelf : home.homeAdapter.pages) {
            if (((SectionItem) shelf).id.equals(id)) {
                return titles(((SectionItem) shelf).items);
            }
        }
        return new ArrayList<>();
    }

    /** The shown card under root that shows the given text. */
    static NativeMovieCardView card(View root, String text) {
        // Only shown cards count, so a card with the same text under a hidden parent is skipped;
        // the first match in Screens.all order is returned.
        for (NativeMovieCardView card : Screens.all(root, NativeMovieCardView.class)) {
            if (card.isShown() && !Screens.texts(card, text).isEmpty()) {
                return card;
            }
        }
        throw new AssertionError("no card " + text);
    }

    /**
     * For any tab other than HOME, clicks the header tab and waits for tabLoaded to hold TRUE for
     * it; Boolean.TRUE.equals treats a missing entry as not loaded.
     */
    static Intent click(NativeMovieHomeActivity home, HomeSection tab, String text) throws Exception {
        if (tab != HomeSection.HOME) {
            home.header.tabViews.get(tab).performClick();
            LiveBox.await(() -> Boolean.TRUE.equals(home.tabLoaded.get(tab)));
        }
        // Waits until at least two cards exist in the window, so the text search runs against
        // bound cards and not an empty layout.
        LiveBox.await(() -> Screens.all(home.getWindow().getDecorView(), NativeMovieCardView.class).size() > 1);
        card(home.getWindow().getDecorView(), text).performClick();
        // getNextStartedActivity removes the intent it returns, so each later click in the same
        // test sees only its own intent, or null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aCardOpensItsScreen() throws Exception {
        NativeMovieHomeActivity home = openHome();
        // This card opens the detail screen with media id 6 and the origin. The 0 default makes a
        // missing id fail the assert.
        Intent detail = click(home, HomeSection.HOME, "Midnight Bakery");
        assertEquals(NativeMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6L, detail.getLongExtra("nativeMovieDetailMediaId", 0));
        assertEquals(LiveBox.ORIGIN, detail.getStringExtra("nativeMovieDetailOrigin"));

        // A card on the OTHER tab opens the directory screen with directory id 30.
        Intent folder = click(home, HomeSection.OTHER, "Home Videos");
        assertEquals(NativeMovieDirectoryActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(30L, folder.getLongExtra("nativeMovieDirectoryId", 0));

        // A genre card carries the genre's name, not a numeric id, together with the origin.
        Intent genre = click(home, HomeSection.GENRES, "Drama");
        assertEquals(NativeMovieGenreActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals("Drama", genre.getStringExtra("nativeMovieGenreValue"));
        assertEquals(LiveBox.ORIGIN, genre.getStringExtra("nativeMovieGenreOrigin"));
    }

    @Test
    public void aCardShowsItsPosterFromTheBox() throws Exception {
        NativeMovieHomeActivity home = openHome();
        LiveBox.await(() -> Screens.all(home.getWindow().getDecorView(), NativeMovieCardView.class).size() > 1);
        NativeMovieCardView card = card(home.getWindow().getDecorView(), "Midnight Bakery");
        // The poster arrives asynchronously, so the wait ends only when the drawable is a
        // BitmapDrawable. The size check then rules out an empty or 1 by 1 bitmap.
        LiveBox.await(() -> card.coverView.getDrawable() instanceof BitmapDrawable);
        Bitmap poster = ((BitmapDrawable) card.coverView.getDrawable()).getBitmap();
        assertTrue(poster.getWidth() > 1 && poster.getHeight() > 1);
        assertEquals(View.INVISIBLE, card.defaultCover.getVisibility());
        // The index comes from the movies shelf titles. If "Midnight Bakery" were absent it would
        // be -1, and get below would throw.
        int index = shelf(home, "movies").indexOf("Midnight Bakery");
        NativeMovieItem item = null;
        for (Object shelf : home.homeAdapter.pages) {
            if (((SectionItem) shelf).id.equals("movies")) {
                item = (NativeMovieItem) ((SectionItem) shelf).items.get(index);
            }
        }
        // The relative path is URL-encoded into the box's image endpoint, so
        // "images/midnight-bakery-poster.png" becomes "images%2Fmidnight-bakery-poster.png".
        assertEquals(LiveBox.ORIGIN + "/api/media/image?url=images%2Fmidnight-bakery-poster.png", item.imageUrl);
    }

    @Test
    public void aTmdbImageIsAskedForInTheSizeItsUseNeeds() {
        // The size segment "original" is replaced by "w780" before the whole source URL is encoded
        // into the url parameter. This only builds a string, so no box is needed.
        assertEquals(LiveBox.ORIGIN + "/api/media/image?url=https%3A%2F%2Fimage.tmdb.org%2Ft%2Fp%2Fw780%2Fabc.jpg",
                MediaItemParser.buildImageUrl(LiveBox.ORIGIN, "https://image.tmdb.org/t/p/original/abc.jpg", "w780"));
    }

    @Test
    public void seriesTabShowsTheBoxsSeriesAsAGrid() throws Exception {
        NativeMovieHomeActivity home = openHome();
        home.header.tabViews.get(HomeSection.SERIES).performClick();
        LiveBox.await(() -> Boolean.TRUE.equals(home.tabLoaded.get(HomeSection.SERIES)));
        // tabAdapters maps each tab to its adapter. The series grid is shown in the shared
        // gridRecycler, which must now hold this adapter.
        NativeMovieCardAdapter grid = (NativeMovieCardAdapter) home.tabAdapters.get(HomeSection.SERIES);
        assertEquals(List.of("Garden Robots", "Harbor Lights"), titles(grid.items));
        assertEquals(View.VISIBLE, home.gridRecycler.getVisibility());
        assertEquals(grid, home.gridRecycler.getAdapter());
        // Both series came in one page of 48, so no further page is asked for.
        assertEquals(Boolean.FALSE, home.tabPending.get(HomeSection.SERIES));

        // The card a jump moves focus to (held by the grid's focus tracker) ends the jump once it
        // has focus, so the next card to take focus is remembered for the tab again.
        GridScrollState tracker = home.gridLayoutManager.focusTracker;
        // Puts the tracker into a jump to position 1 by hand, so that focus arriving at that card
        // is what ends the jump.
        tracker.mode = GridScrollMode.MANUAL_POSITION;
        tracker.position = 1;
        home.gridLayoutManager.s(1).requestFocus();
        // Runs 100 ms of main-looper time so that focus handling posted by the first request
        // finishes before the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        home.gridLayoutManager.s(0).requestFocus();
        // A position of 0 shows that the focus change after the jump was remembered for the series
        // tab.
        assertEquals(Integer.valueOf(0), home.tabFocusPosition.get(HomeSection.SERIES));
    }

    @Test
    public void refreshBringsANewFavouriteIntoTheShelves() throws Exception {
        NativeMovieHomeActivity home = openHome();
        assertFalse(shelf(home, "favorites").contains("Northern Signal"));
        // Marks item 3 as a favourite directly on the box, outside the app, so only the refresh
        // can bring it into the shelves.
        Screens.box(box.origin(), "PUT", "/api/media/3/favorite");
        try {
            home.header.refreshButton.performClick();
            LiveBox.await(() -> shelf(home, "favorites").contains("Northern Signal"));
        } finally {
            // Removes the favourite even if the wait failed, because later tests of this class
            // share the same box.
            Screens.box(box.origin(), "DELETE", "/api/media/3/favorite");
        }
    }

    @Test
    public void retryAfterAFailedLibraryCheckLoadsTheHome() throws Exception {
        // Saved so the real address can be restored once the activity has failed its check.
        String address = System.getProperty(ShadowHentry.BOX_ADDRESS);
        NativeMovieHomeActivity home;
        try {
            // Points the library check at localhost port 1, where it fails, so the home shows
            // retryButton instead of loading.
            System.setProperty(ShadowHentry.BOX_ADDRESS, "localhost:1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieHomeActivity.class)
                    .putExtra("nativeMovieOrigin", LiveBox.ORIGIN);
            home = Robolectric.buildActivity(NativeMovieHomeActivity.class, intent).setup().get();
            LiveBox.await(() -> home.retryButton.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the retry click, so the retry reaches the real box.
            System.setProperty(ShadowHentry.BOX_ADDRESS, address);
        }
        assertFalse(home.homeLoaded);
        home.retryButton.performClick();
        LiveBox.await(() -> home.homeLoaded);
        // A title from the movies shelf shows that the retry loaded the full home, not just hid
        // the button.
        assertTrue(shelf(home, "movies").contains("The Lighthouse Keeper"));
    }
}
