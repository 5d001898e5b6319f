package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The search results grid: a focused row is scrolled to the vertical centre after the focus pass
 * (DispatchRunnable2 kind 12), and when focus would leave the grid with nowhere to go,
 * focusFallback supplies the view to take it.
 */
public final class ResultsRecyclerView extends RecyclerView {
    public Task focusFallback;

    public ResultsRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focused != null) {
            post(new DispatchRunnable2(focused, child, this, 12));
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        if (found == null && this.focusFallback != null) {
            Object fallback = this.focusFallback.invoke();
            if (fallback instanceof View) {
                return (View) fallback;
            }
        }
        return found;
    }
}
