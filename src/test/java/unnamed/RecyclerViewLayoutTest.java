package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewLayoutTest {

    /** 30 focusable rows of 100 px, recording every bind. */
    static final class NumberAdapter extends RecyclerAdapter {
        final List<Integer> bound = new ArrayList<>();

        @Override
        public int getItemCount() {
            return 30;
        }

        @Override
        public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setFocusable(true);
            view.setLayoutParams(new HeightLayoutParams(-1, 100));
            return new ViewHolderBase(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolderBase holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
            bound.add(position);
        }
    }

    private static RecyclerView show(RecyclerView.LayoutManager layoutManager, RecyclerAdapter adapter, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(600, height));
        activity.setContentView(root);
        settle();
        return list;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    @Test
    public void verticalListBindsTheVisibleRowsScrollsAndKeepsFocus() {
        NumberAdapter adapter = new NumberAdapter();
        RecyclerView list = show(new LinearLayoutManager(Robolectric.buildActivity(Activity.class).get()), adapter, 1000);
        assertEquals(range(0, 9), adapter.bound);
        assertNotNull(list.H(9));
        assertNull(list.H(10));

        list.i0(20);
        settle();
        View twenty = list.H(20).itemView;
        assertEquals(1000, twenty.getBottom());
        assertNull(list.H(10));
        assertEquals(20, RecyclerView.K(twenty));

        // Item 21 is not attached yet: the move down brings it in and focus lands on it.
        assertTrue(twenty.requestFocus());
        View next = twenty.focusSearch(View.FOCUS_DOWN);
        assertEquals(21, RecyclerView.K(next));
        assertTrue(next.requestFocus());
        settle();
        assertEquals(1000, next.getBottom());
        assertTrue(next.hasFocus());
    }

    @Test
    public void sixSpanGridPlacesRowsAndMovesFocusToTheNextRow() {
        NumberAdapter adapter = new NumberAdapter();
        RecyclerView grid = show(new GridLayoutManager(Robolectric.buildActivity(Activity.class).get(), 6), adapter, 300);
        assertEquals(range(0, 17), adapter.bound);
        View eight = grid.H(8).itemView;
        assertEquals(200, eight.getLeft());
        assertEquals(100, eight.getTop());
        assertEquals(100, eight.getWidth());

        grid.i0(20);
        settle();
        View twenty = grid.H(20).itemView;
        assertEquals(300, twenty.getBottom());
        assertEquals(200, twenty.getLeft());
        assertNull(grid.H(5));

        assertTrue(twenty.requestFocus());
        View below = twenty.focusSearch(View.FOCUS_DOWN);
        assertEquals(26, RecyclerView.K(below));
        assertTrue(below.requestFocus());
        settle();
        assertEquals(300, below.getBottom());
        assertEquals(200, below.getLeft());
    }
}
