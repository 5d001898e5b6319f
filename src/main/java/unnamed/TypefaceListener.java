package unnamed;

import android.graphics.Typeface;

/** Told when a text appearance's font has loaded or failed to. */
public abstract class TypefaceListener {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolveInProgress);
}
