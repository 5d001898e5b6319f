/*
 * View holder that keeps its one TextView in a typed field, so callers need no cast.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends ViewHolderBase {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
