/*
 * Opens NativeMovieDetailActivity directly by intent with the box origin and a media id, waits for
 * the detail to load from the box and checks what the page shows and what its controls do. As the
 * assertions read them, id 1 is a movie, 10 a series, 121 an episode in its second season and 999
 * an id the box lacks. Choices that persist, such as the subtitle and the favourite, are confirmed
 * by reading the item back from the box through Screens.item. Launches are confirmed from the
 * intent Robolectric records and from ActivityLauncher's current payload.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import boxstub.BoxServer;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityLauncher;

/**
 * The detail page: a movie and a series from the box, switching season, the episode
 * picker, the overview overlay, a subtitle choice and a favourite saved to the box, and a cast card
 * leading to the actor page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Kept from startBox so tests can read items back from the running server by its origin.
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
     * Also used by other test classes: it waits until detail is set, which marks the end of the
     * load from the box, then idles the main looper so views bound after the load are in place
     * before callers inspect them.
     */
    static NativeMovieDetailActivity openDetail(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieDetailActivity.class)
                .putExtra("nativeMovieDetailOrigin", LiveBox.ORIGIN).putExtra("nativeMovieDetailMediaId", id);
        NativeMovieDetailActivity detail = Robolectric.buildActivity(NativeMovieDetailActivity.class, intent).setup().get();
        LiveBox.await(() -> detail.detail != null);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Episode titles in adapter order, taken through HomeTabsTest.titles, so comparisons with a
     * list check the order too.
     */
    static List<String> episodes(NativeMovieDetailActivity detail) {
        return HomeTabsTest.titles(detail.episodeAdapter.items);
    }

    @Test
    public void aMovieShowsItsDetails() throws Exception {
        NativeMovieDetailActivity detail = openDetail(1);
        assertEquals("The Lighthouse Keeper", detail.titleView.getText().toString());
        assertEquals("A keeper on a remote island starts receiving letters from a ship that sank decades ago.",
                detail.overviewView.getText().toString());
        // The meta line joins date, rating, runtime, resolution and genres with a middle dot; the
        // movie has two cast cards, its episode list is hidden and its cast row is shown.
        assertEquals("2019-10-04 \u00b7 7.4 \u00b7 109 min \u00b7 1080P \u00b7 Drama \u00b7 Mystery", detail.metaView.getText().toString());
        assertEquals(2, detail.castRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.playButton.getVisibility());
        assertEquals(View.GONE, detail.episodeRecycler.getVisibility());
        assertEquals(View.VISIBLE, detail.castRecycler.getVisibility());
    }

    @Test
    public void anItemTheBoxLacksOffersRetry() throws Exception {
        // openDetail is not used because it would wait for a detail that never comes; for id 999
        // the progress view going GONE marks the end of the failed load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieDetailActivity.class)
                .putExtra("nativeMovieDetailOrigin", LiveBox.ORIGIN).putExtra("nativeMovieDetailMediaId", 999L);
        NativeMovieDetailActivity detail = Robolectric.buildActivity(NativeMovieDetailActivity.class, intent).setup().get();
        LiveBox.await(() -> detail.progress.getVisibility() == View.GONE);
        assertNull(detail.detail);
        assertEquals(View.VISIBLE, detail.retryButton.getVisibility());
    }

    @Test
    public void aSeriesShowsItsSeasonsAndTheResumedSeasonsEpisodes() throws Exception {
        NativeMovieDetailActivity detail = openDetail(10);
        View root = detail.getWindow().getDecorView();
        // Each season gets exactly one tab; the episode list holds Season 1, and the meta line
        // gives 2 seasons where a movie gives its runtime.
        assertEquals(1, Screens.texts(root, "Season 1").size());
        assertEquals(1, Screens.texts(root, "Season 2").size());
        assertEquals(List.of("The New Captain", "Low Tide", "Fog Bell"), episodes(detail));
        assertEquals("2018-09-16 \u00b7 8.2 \u00b7 2 seasons \u00b7 Drama \u00b7 Mystery", detail.metaView.getText().toString());
        // The last episode watched is S1 E2, where play resumes.
        assertEquals("Play S1 E2", detail.playButton.label.getText().toString());
    }

    @Test
    public void anEpisodeIsShownThroughItsSeason() throws Exception {
        // Opening episode id 121 lands on its season: the title adds Season 2, the list holds that
        // season's two episodes and both season tabs remain.
        NativeMovieDetailActivity detail = openDetail(121);
        assertEquals("Harbor Lights \u00b7 Season 2", detail.titleView.getText().toString());
        assertEquals(List.of("Return", "Undertow"), episodes(detail));
        assertEquals(2, detail.seasonTabs.getChildCount());
    }

    @Test
    public void aSeasonTabShowsThatSeasonsEpisodes() throws Exception {
        NativeMovieDetailActivity detail = openDetail(10);
        // The tab click reloads the episode list asynchronously, so the test polls until the list
        // becomes Season 2's two titles.
        Screens.texts(detail.getWindow().getDecorView(), "Season 2").get(0).performClick();
        LiveBox.await(() -> episodes(detail).equals(List.of("Return", "Undertow")));
        // The resumed episode (S1 E2) isn't in this season: Play starts, and names, its first.
        assertEquals("Play S2 E1", detail.playButton.label.getText().toString());
    }

    @Test
    public void theEpisodePickerPlaysThePickedEpisodeInItsSeason() throws Exception {
        NativeMovieDetailActivity detail = openDetail(10);
        detail.episodesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = detail.episodeOverlay;
        // The picker groups episodes in ranges, one range 1-3 for three episodes; clicking episode
        // 3 closes the overlay (episodeOverlay back to null) and starts the player.
        assertEquals(1, Screens.texts(overlay, "1-3").size());
        Screens.texts(overlay, "3").get(0).performClick();
        assertNull(detail.episodeOverlay);
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        // The player gets the whole season as its playlist, with index 2 as the zero-based
        // position of episode 3, so Fog Bell is item 2 with episodeNumber 3.
        JSONObject playlist = ActivityLauncher.currentPayload.getJSONObject("playlist");
        assertEquals(2, playlist.getInt("index"));
        JSONArray items = playlist.getJSONArray("items");
        assertEquals(3, items.length());
        assertEquals("Fog Bell", items.getJSONObject(2).getString("name"));
        assertEquals(3, items.getJSONObject(2).getInt("episodeNumber"));
    }

    @Test
    public void theOverviewOpensInAnOverlay() throws Exception {
        NativeMovieDetailActivity detail = openDetail(1);
        // The overview text is clickable and opens an overlay that holds the full overview exactly
        // once.
        detail.overviewView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.overviewOverlay);
        assertEquals(1, Screens.texts(detail.overviewOverlay,
                "A keeper on a remote island starts receiving letters from a ship that sank decades ago.").size());
    }

    @Test
    public void aSubtitleChoiceIsSavedOnTheBox() throws Exception {
        NativeMovieDetailActivity detail = openDetail(1);
        detail.subtitleTrigger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The track overlay lists Off alongside the item's subtitles; the chosen option is clicked
        // through what Screens.clickable returns for its label.
        assertEquals(1, Screens.texts(detail.trackOverlay, "Off").size());
        Screens.clickable(Screens.texts(detail.trackOverlay, "\u7b80\u4f53\u4e2d\u6587").get(0)).performClick();
        // The choice is checked in two places: item 1's state on the box until selectedSubtitleId
        // is ext-1-chi, then the page's own model once busy clears.
        LiveBox.await(() -> "ext-1-chi".equals(Screens.item(box.origin(), 1).optJSONObject("state").optString("selectedSubtitleId")));
        LiveBox.await(() -> !detail.busy);
        assertEquals("ext-1-chi", detail.detail.item.watchState.selectedSubtitleId);
    }

    @Test
    public void aCastCardOpensTheActorPage() throws Exception {
        NativeMovieDetailActivity detail = openDetail(1);
        // Cast cards bind asynchronously, so the test waits for the actor's name; the actor page
        // intent carries the TMDB id as a string together with the origin.
        LiveBox.await(() -> !Screens.texts(detail.castRecycler, "Mara Ellison").isEmpty());
        Screens.clickable(Screens.texts(detail.castRecycler, "Mara Ellison").get(0)).performClick();
        Intent actor = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActorActivity.class.getName(), actor.getComponent().getClassName());
        assertEquals("9001", actor.getStringExtra("nativeMovieActorTmdbId"));
        assertEquals(LiveBox.ORIGIN, actor.getStringExtra("nativeMovieActorOrigin"));
    }

    @Test
    public void favouritingOnTheDetailPageReachesTheBox() throws Exception {
        NativeMovieDetailActivity detail = openDetail(5);
        // The label reads Favorited at once after the click, while the box's copy of item 5 is
        // awaited because the save reaches it asynchronously.
        detail.favoriteButton.performClick();
        assertEquals("Favorited", detail.favoriteButton.label.getText().toString());
        LiveBox.await(() -> Screens.item(box.origin(), 5).optJSONObject("state").optBoolean("isFavorite"));
    }
}
