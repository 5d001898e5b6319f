/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows a single title
 * row built in code: host holds the title string and payload a CastSource that supplies dp sizes
 * and padding. Mode 1 lists SidePanelPresentation entries from the payload list. Its rows are
 * inflated from a layout through the activity held in host, and that activity's sidePanelList is
 * what findViewAtPosition searches.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;
import java.util.Objects;

public final class SidePanelAdapter extends RecyclerAdapter {

    // 0 shows a single title row, 1 lists the side panel entries
    public final int mode;

    public Object payload;

    public final Object host;

    /**
     * The payload starts as EmptyList2.INSTANCE, so the count is that list's size until payload is
     * replaced with a List of SidePanelPresentation.
     */
    public SidePanelAdapter( NativeVideoPlayerActivity   activity ) {
        this.mode = 1;
        this.host = activity;
        this.payload = EmptyList2.INSTANCE;
    }

    /**
     * Stable ids are on, and the single row always reports Long.MIN_VALUE as its id.
     */
    public SidePanelAdapter( CastSource   activity, String name ) {
        this.mode = 0;

        this.payload = activity;
        this.host = name;

        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        switch ( this.mode ) {
            case 0:
                return 1;
            default:
                return ((List) this.payload).size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch ( this.mode ) {
            case 0:
                return Long.MIN_VALUE;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder( ViewHolderBase viewHolder, int position) {
        switch ( this.mode ) {
            case 0:
                ( (TextViewHolder) viewHolder ).textView.setText((String) this.host);
                return;

            default:
                SidePanelViewHolder holder = (SidePanelViewHolder) viewHolder;
                // The payload must hold SidePanelPresentation entries, or the cast throws
                // ClassCastException.
                SidePanelPresentation sidePanelPresentation = (SidePanelPresentation) ((List) this.payload).get(position);

                holder.itemView.setEnabled(true);

                holder.titleView.setText(sidePanelPresentation.title);

                TextView textView = holder.subtitleView;
                SidePanelPresentation presentationStat2 = sidePanelPresentation;

                String text = presentationStat2.subtitle;
                textView.setText(text == null ? "" : text);

                // A subtitle that is null or blank is set as empty text and hidden with 8,
                // otherwise shown with 0.
                int visibility = (presentationStat2.subtitle == null || StringUtils.isBlank(presentationStat2.subtitle)) ? 8 : 0;

                textView.setVisibility(visibility);

                // The check view is shown only for the selected entry.
                holder.checkView.setVisibility(presentationStat2.selected ? 0 : 8);
                return;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch ( this.mode ) {
            case 0:
                TextView  textView = new TextView(parent.getContext());

                textView.setText((String) this.host);
                textView.setTextColor(-1);

                // The mode 0 payload must be a CastSource for dp sizing.
                CastSource config = (CastSource) this.payload;

                textView.setTextSize(0, config.dp(Integer.valueOf(48)));
                textView.setTypeface(Typeface.create("sans-serif-medium", 0));
                textView.setIncludeFontPadding(true);
                textView.setGravity(8388627);
                textView.setFocusable(false);

                int scaleInt = config.sidePadding;
                // sidePadding on both sides, with dp(68) above and dp(34) below the title.
                textView.setPadding(scaleInt, config.dp(68), scaleInt, config.dp(34));
                textView.setLayoutParams(new HeightLayoutParams(-1, -2));
                return new TextViewHolder(textView);


            default:
                NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) this.host;
                // Inflated against parent for its layout params but not attached, since the
                // RecyclerView adds the row itself.
                View view = activity.getLayoutInflater().inflate(R.layout.item_native_video_tv_side_panel, parent, false);
                Objects.requireNonNull(view);

                return new SidePanelViewHolder(activity, view);
        }
    }

    /**
     * Mode 1 only. Returns null when no holder comes back for the position; a null sidePanelList
     * goes to Intrinsics.throwUninitializedPropertyAccessException.
     */
    public View findViewAtPosition(int position) {
        RecyclerView list = ((NativeVideoPlayerActivity) this.host).sidePanelList;
        if (list != null) {
            ViewHolderBase holder = list.H(position);
            if ( holder !=null ) {
                return holder.itemView;
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sidePanelList");

        throw null;
    }
}
