package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

import unnamed.NativeMovieCardAdapter;
import unnamed.SearchType;

/**
 * Search: typing a keyword shows the box's overview across the tabs, and a tab pages
 * that type's results from the box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void startBox() throws Exception {
        // Runs once for the whole class, so every test talks to the same box at LiveBox.ORIGIN.
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    static NativeMovieSearchActivity search(String keyword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMovieSearchActivity.class)
                .putExtra("nativeMovieOrigin", LiveBox.ORIGIN);
        NativeMovieSearchActivity search = Robolectric.buildActivity(NativeMovieSearchActivity.class, intent).setup().get();
        search.keywordView.setText(keyword);
        // Advancing the paused main looper's clock by 300 ms runs the tasks that setting the text
        // schedules within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Polls until progress is hidden so that the assertions do not race the background load;
        // the helper returns only after the first load settles.
        LiveBox.await(() -> search.progress.getVisibility() != View.VISIBLE);
        return search;
    }

    /** The titles of the cards the shown card rows under the search screen hold. */
    static List<String> cards(NativeMovieSearchActivity search) {
        List<String> titles = new ArrayList<>();
        for (RecyclerView row : Screens.all(search.getWindow().getDecorView(), RecyclerView.class)) {
            // The instanceof check also skips rows whose adapter is null.
            if (row.isShown() && row.getAdapter() instanceof NativeMovieCardAdapter) {
                titles.addAll(HomeTabsTest.titles(((NativeMovieCardAdapter) row.getAdapter()).items));
            }
        }
        return titles;
    }

    @Test
    public void aKeywordShowsTheOverview() throws Exception {
        NativeMovieSearchActivity search = search("harbor");
        // loadedKeyword confirms that the settled load was for "harbor" and not for an earlier or
        // empty keyword.
        assertEquals("harbor", search.loadedKeyword);
        View root = search.getWindow().getDecorView();
        // Each label must match exactly one shown text view: "All 1" and "TV shows 1" are the
        // overview counts the box gives for "harbor".
        assertEquals(1, Screens.texts(root, "All 1").size());
        assertEquals(1, Screens.texts(root, "TV shows 1").size());
        assertEquals(1, Screens.texts(root, "TV shows \u203a").size());
        // Across all shown card rows there is a single card, "Harbor Lights".
        assertEquals(List.of("Harbor Lights"), cards(search));
    }

    @Test
    public void aTabPagesThatTypeFromTheBox() throws Exception {
        NativeMovieSearchActivity search = search("harbor");
        ((View) search.tabViews.get(SearchType.TV)).performClick();
        // The tab's own fetch is tracked in loadingTabs, separately from progress, so the wait
        // checks both before reading the page.
        LiveBox.await(() -> search.progress.getVisibility() != View.VISIBLE && !search.loadingTabs.contains(SearchType.TV));
        assertEquals(SearchType.TV, search.selectedTab);
        View root = search.getWindow().getDecorView();
        assertEquals(1, Screens.texts(root, "Harbor Lights").size());
        assertEquals(1, Screens.texts(root, "2 seasons \u00b7 S1 - S2").size());
        // After one fetch, loadedPages maps TV to page 1.
        assertEquals(Integer.valueOf(1), search.loadedPages.get(SearchType.TV));
    }

    @Test
    public void resultsOpenTheirDetailOrActorPage() throws Exception {
        NativeMovieSearchActivity search = search("harbor");
        ((View) search.tabViews.get(SearchType.TV)).performClick();
        LiveBox.await(() -> search.progress.getVisibility() != View.VISIBLE && !search.loadingTabs.contains(SearchType.TV));
        // clickable climbs from the matching title text to its nearest clickable ancestor, which
        // is the row that opens the item; the first match is used.
        Screens.clickable(Screens.texts(search.getWindow().getDecorView(), "Harbor Lights").get(0)).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NativeMovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10L, detail.getLongExtra("nativeMovieDetailMediaId", 0));

        // A second, fresh search screen is built for "mara", because the actor result is under the
        // CAST tab of that keyword.
        NativeMovieSearchActivity cast = search("mara");
        ((View) cast.tabViews.get(SearchType.CAST)).performClick();
        LiveBox.await(() -> cast.progress.getVisibility() != View.VISIBLE && !cast.loadingTabs.contains(SearchType.CAST));
        Screens.clickable(Screens.texts(cast.getWindow().getDecorView(), "Mara Ellison").get(0)).performClick();
        Intent actor = shadowOf(cast).getNextStartedActivity();
        assertEquals(ActorActivity.class.getName(), actor.getComponent().getClassName());
        assertEquals("9001", actor.getStringExtra("nativeMovieActorTmdbId"));
        // The origin is passed along so that the actor page talks to the same box.
        assertEquals(LiveBox.ORIGIN, actor.getStringExtra("nativeMovieActorOrigin"));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void aCastRowSettlesOnATvScreen() throws Exception {
        // The config qualifiers make the device a 960x540dp landscape television; the test checks
        // that the cast result "Li Wen" ends up shown exactly once.
        NativeMovieSearchActivity search = search("wen");
        assertEquals(1, Screens.texts(search.getWindow().getDecorView(), "Li Wen").size());
    }
}
