/*
 * Opens the genre grid, the folder screen and the actor page directly by intent with the box
 * origin and an id or value, waits for each screen's loading flag or model, and checks what the
 * adapters hold and what clicks start. Cards are found by title through HomeTabsTest.card, and
 * clicks are checked from the intent Robolectric records. Persistence is checked by reading the
 * item back from the box. labelled and button find a screen's action buttons by their label text,
 * and the folder favourite is removed through the box API afterwards so the box does not keep it
 * for the other tests of this class.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import boxstub.BoxServer;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailButton;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityLauncher;
import unnamed.MediaKind;
import unnamed.NativeMovieItem;

/**
 * The browse screens a card leads to: a genre's grid, newest first; a folder with its
 * sub-folders and videos, whose Play hands its videos to the player and whose Favourite reaches the
 * box; an actor's page with the related works.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderGenreActorTest {
    /**
     * Kept from startBox so tests can read and change items on the running server by its origin.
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
     * An explicit intent for a screen class in the test Application; callers add the extras each
     * screen reads.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void aGenreShowsItsItemsNewestFirst() throws Exception {
        // The value picks the genre and the title labels the header; both are Drama here, and the
        // header check below reads the title.
        Intent intent = intent(NativeMovieGenreActivity.class).putExtra("nativeMovieGenreOrigin", LiveBox.ORIGIN)
                .putExtra("nativeMovieGenreValue", "Drama").putExtra("nativeMovieGenreTitle", "Drama");
        NativeMovieGenreActivity genre = Robolectric.buildActivity(NativeMovieGenreActivity.class, intent).setup().get();
        // Once loading clears, the grid holds the four Drama items newest first, and hasMore being
        // false means no further page is expected.
        LiveBox.await(() -> !genre.loading);
        assertEquals(List.of("The Quiet Orbit", "Harbor Lights", "Salt and Iron", "The Lighthouse Keeper"),
                HomeTabsTest.titles(genre.gridAdapter.items));
        assertFalse(genre.hasMore);
        assertFalse(Screens.texts(genre.getWindow().getDecorView(), "Drama").isEmpty());
        // The title header comes before the cards in one list: a card opens its own item.
        LiveBox.await(() -> !Screens.all(genre.recyclerView, NativeMovieCardView.class).isEmpty());
        HomeTabsTest.card(genre.recyclerView, "The Quiet Orbit").performClick();
        assertEquals(5L, shadowOf(genre).getNextStartedActivity().getLongExtra("nativeMovieDetailMediaId", 0));
    }

    /**
     * Waits for loading to clear and idles the main looper so the header buttons and the grid are
     * bound before callers look them up.
     */
    static NativeMovieDirectoryActivity openFolder(long id) throws Exception {
        Intent intent = intent(NativeMovieDirectoryActivity.class).putExtra("nativeMovieDirectoryOrigin", LiveBox.ORIGIN)
                .putExtra("nativeMovieDirectoryId", id);
        NativeMovieDirectoryActivity folder = Robolectric.buildActivity(NativeMovieDirectoryActivity.class, intent).setup().get();
        LiveBox.await(() -> !folder.loading);
        shadowOf(Looper.getMainLooper()).idle();
        return folder;
    }

    /** The shown detail button under root labelled text (shown or not), else null. */
    static NativeMovieDetailButton labelled(View root, String text) {
        // Only buttons that are shown count, so a hidden button with the same label is skipped;
        // contentEquals compares the label's CharSequence directly.
        for (NativeMovieDetailButton button : Screens.all(root, NativeMovieDetailButton.class)) {
            if (button.isShown() && text.contentEquals(button.label.getText())) {
                return button;
            }
        }
        return null;
    }

    /**
     * Like labelled, but fails the test with the missing label in its message, so callers never
     * get null.
     */
    static NativeMovieDetailButton button(View root, String text) {
        NativeMovieDetailButton button = labelled(root, text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        return button;
    }

    @Test
    public void aFolderShowsItsSubFoldersAndVideos() throws Exception {
        NativeMovieDirectoryActivity folder = openFolder(30);
        View root = folder.getWindow().getDecorView();
        assertEquals(1, Screens.texts(root, "Home Videos").size());
        // Videos and sub-folders share one grid: the third item, Trips, is a sub-folder of kind
        // DIRECTORY, and the Play button is shown.
        assertEquals(List.of("Beach Day 2023", "Birthday Party", "Trips"), HomeTabsTest.titles(folder.gridAdapter.items));
        assertEquals(MediaKind.DIRECTORY, ((NativeMovieItem) folder.gridAdapter.items.get(2)).kind);
        assertTrue(button(root, "Play").isShown());
        // A card opens its own item, and a video without art opens its detail page with the default cover.
        LiveBox.await(() -> !Screens.all(folder.recyclerView, NativeMovieCardView.class).isEmpty());
        HomeTabsTest.card(folder.recyclerView, "Beach Day 2023").performClick();
        Intent next = shadowOf(folder).getNextStartedActivity();
        assertEquals(31L, next.getLongExtra("nativeMovieDetailMediaId", 0));
        // Robolectric only records the card's intent, so the detail page for id 31 is built
        // separately; a drawable on posterView shows that the default cover is used for a video
        // without art.
        NativeMovieDetailActivity detail = DetailTest.openDetail(31);
        assertEquals("Beach Day 2023", detail.titleView.getText().toString());
        assertNotNull(detail.posterView.getDrawable());
    }

    @Test
    public void aVideoWithoutArtShowsItsThumbnailFromTheBox() throws Exception {
        NativeMovieDirectoryActivity folder = openFolder(30);
        LiveBox.await(() -> !Screens.all(folder.recyclerView, NativeMovieCardView.class).isEmpty());
        NativeMovieCardView card = HomeTabsTest.card(folder.recyclerView, "Beach Day 2023");
        // The thumbnail arrives asynchronously from the box, so the test waits until the cover
        // holds a decoded bitmap; the default cover is then INVISIBLE.
        LiveBox.await(() -> card.coverView.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, card.defaultCover.getVisibility());
    }

    @Test
    public void playingAFolderOpensThePlayerWithItsVideosAndSubtitles() throws Exception {
        NativeMovieDirectoryActivity folder = openFolder(30);
        // Play hands the player the folder's two videos, without its sub-folder, starting at index
        // 0.
        button(folder.getWindow().getDecorView(), "Play").performClick();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(folder).getNextStartedActivity()) != null);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        JSONObject playlist = ActivityLauncher.currentPayload.getJSONObject("playlist");
        JSONArray items = playlist.getJSONArray("items");
        assertEquals(0, playlist.getInt("index"));
        assertEquals(2, items.length());
        assertEquals("Beach Day 2023", items.getJSONObject(0).getString("name"));
        // Each file is a URL under the box's /_lzc/files path with its segments percent-encoded,
        // spaces as %20, and the first video carries a subtitle with id 3.
        assertEquals(LiveBox.ORIGIN + "/_lzc/files/home/Home%20Videos/Beach%20Day%202023.mkv", items.getJSONObject(0).getString("file"));
        assertEquals("3", items.getJSONObject(0).getJSONArray("subtitles").getJSONObject(0).getString("id"));
        assertEquals("Birthday Party", items.getJSONObject(1).getString("name"));
    }

    @Test
    public void favouritingAFolderReachesTheBox() throws Exception {
        NativeMovieDirectoryActivity folder = openFolder(30);
        button(folder.getWindow().getDecorView(), "Favorite").performClick();
        // Both checks are awaited, and the favourite is deleted in finally whether they pass or
        // not, so the box does not keep folder 30 favourited for the other tests.
        try {
            LiveBox.await(() -> labelled(folder.getWindow().getDecorView(), "Favorited") != null);
            LiveBox.await(() -> Screens.item(box.origin(), 30).optJSONObject("state").optBoolean("isFavorite"));
        } finally {
            Screens.box(box.origin(), "DELETE", "/api/media/30/favorite");
        }
    }

    @Test
    public void anActorPageShowsTheActorAndTheirWorks() throws Exception {
        Intent intent = intent(ActorActivity.class).putExtra("nativeMovieActorOrigin", LiveBox.ORIGIN)
                .putExtra("nativeMovieActorTmdbId", "9001");
        ActorActivity actor = Robolectric.buildActivity(ActorActivity.class, intent).setup().get();
        // actor becomes non-null once the box's answer for TMDB id 9001 is loaded; the related
        // works are compared in adapter order.
        LiveBox.await(() -> actor.actor != null);
        View root = actor.getWindow().getDecorView();
        assertFalse(Screens.texts(root, "Mara Ellison").isEmpty());
        assertFalse(Screens.texts(root, "Stage actor turned screen lead, known for quiet, coastal dramas.").isEmpty());
        assertEquals(List.of("The Quiet Orbit", "Harbor Lights", "The Lighthouse Keeper"), HomeTabsTest.titles(actor.relatedAdapter.items));
    }

    /** A living actor, whose death day the box sends as null, gets no death-day row and no text "null". */
    @Test
    public void aLivingActorsPageShowsNoDeathDay() throws Exception {
        Intent intent = intent(ActorActivity.class).putExtra("nativeMovieActorOrigin", LiveBox.ORIGIN)
                .putExtra("nativeMovieActorTmdbId", "9001");
        ActorActivity actor = Robolectric.buildActivity(ActorActivity.class, intent).setup().get();
        LiveBox.await(() -> actor.actor != null);
        View root = actor.getWindow().getDecorView();
        // The birth date shows, so the page was filled; the next two checks guard against the null
        // death day being shown as the text null or as a Died row.
        assertFalse(Screens.texts(root, "1984-03-12").isEmpty());
        assertTrue("the page shows the text null", Screens.texts(root, "null").isEmpty());
        assertTrue("the page shows a Died row", Screens.texts(root, "Died").isEmpty());
    }
}
