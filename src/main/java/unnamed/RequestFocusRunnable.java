/*
 * One step of the genre screen's focus retry. It tries to focus the card at position. If there is
 * no bound view, or focus is refused, it asks the activity to focus target again with attempt + 1.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;

public final class RequestFocusRunnable implements Runnable {
    public final NativeMovieGenreActivity activity;
    public final int position;
    public final int attempt;
    public final int target;

    public RequestFocusRunnable(NativeMovieGenreActivity nativeMovieGenreActivity, int position, int attempt, int target) {
        this.activity = nativeMovieGenreActivity;
        this.position = position;
        this.attempt = attempt;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NativeMovieGenreActivity nativeMovieGenreActivity = this.activity;
        RecyclerView recyclerView = nativeMovieGenreActivity.recyclerView;
        // Running before the activity has set recyclerView throws instead of skipping quietly.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        ViewHolderBase holder = recyclerView.H(this.position);
        View view = holder != null ? holder.itemView : null;
        // A view that exists but refuses requestFocus also counts as a failure. For example,
        // attempt 5 retries with 6, and a run at attempt 6 no longer retries.
        if ((view == null || !view.requestFocus()) && this.attempt < 6) {
            nativeMovieGenreActivity.focusCard(this.target, this.attempt + 1);
        }
    }
}
