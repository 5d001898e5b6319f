/*
 * View holder for one side-panel item in the native video player, binding its title, subtitle and
 * check views once at construction. Clicks on the item go to a ClickListener built from this
 * holder and the activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

public final class SidePanelViewHolder extends ViewHolderBase {
    public final ImageView checkView;
    public final TextView subtitleView;
    public final TextView titleView;

    public SidePanelViewHolder(final NativeVideoPlayerActivity activity, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.native_video_side_panel_item_title);
        // Each getClass call throws NullPointerException at once if the layout lacks that view id,
        // instead of failing on first use.
        findViewById.getClass();
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.native_video_side_panel_item_subtitle);
        findViewById2.getClass();
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.native_video_side_panel_item_check);
        findViewById3.getClass();
        this.checkView = (ImageView) findViewById3;
        view.setOnClickListener(new ClickListener(this, 16, activity));
    }
}
