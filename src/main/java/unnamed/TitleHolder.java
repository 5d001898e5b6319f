/*
 * Builds a single full-width TextView for the empty-results line, sized through the metrics' dp
 * scaling.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

/** The line of text the search results show when a search found nothing. */
public final class TitleHolder extends ViewHolderBase {
    public final TextView textView;

    public TitleHolder(Context context, CastSource metrics) {
        super(new TextView(context));
        TextView textView = (TextView) this.itemView;
        // -1 is MATCH_PARENT; the height is fixed at 308 scaled units.
        textView.setLayoutParams(new HeightLayoutParams(-1, metrics.dp(308)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(CollectionUtils2.getColor(context, R.color.native_movie_text_secondary));
        // Unit 0 is pixels, since dp already returns scaled pixels.
        textView.setTextSize(0, metrics.dp(32));
        this.textView = textView;
    }
}
