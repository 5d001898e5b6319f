/*
 * Reacts to an asynchronous font load for one piece of measured text. It marks the text to be
 * measured again and invalidates the owner view if that view is still present.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends TypefaceListener {
    public final MeasuredText measuredText;

    public FontLoadCallback(MeasuredText measuredText) {
        this.measuredText = measuredText;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        MeasuredText measuredText = this.measuredText;
        measuredText.needsMeasure = true;
        OwnerView ownerView = (OwnerView) measuredText.owner.get();
        if (ownerView != null) {
            ownerView.invalidate();
        }
    }

    @Override
    public final void onFontRetrieved(Typeface asyncTypeface, boolean fontResolveInProgress) {
        // Results that arrive while font resolution is still in progress are ignored; only the
        // final result triggers a remeasure.
        if (!fontResolveInProgress) {
            MeasuredText measuredText = this.measuredText;
            measuredText.needsMeasure = true;
            OwnerView ownerView = (OwnerView) measuredText.owner.get();
            if (ownerView != null) {
                ownerView.invalidate();
            }
        }
    }
}
