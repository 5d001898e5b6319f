// Stand-in for com.google.android.material.carousel.CarouselLayoutManager, of which the app's layout
// listener calls the shrunk k1 when the list's size changes.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /** The list's size changed: the items are placed again for the new size. */
    public void k1() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
