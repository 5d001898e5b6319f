/*
 * Bridges a font fetch result into a StyleHolder and then notifies a TypefaceListener. Both the
 * failure path and the success path set fontResolved before the listener is called.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontUpdateCallback {
  public final StyleHolder fontState;
  public final TypefaceListener listener;

  public final void onFontRetrievalFailed(int reason) {
    StyleHolder styleHolder = this.fontState;
    styleHolder.fontResolved = true;
    this.listener.onFontRetrievalFailed(reason);
  }

  public final void onTypefaceRetrieved(Typeface typeface) {
    StyleHolder styleHolder = this.fontState;
    // The fetched face is re-created with the holder's textStyle, so the listener receives the
    // styled typeface.
    Typeface typefaceWithStyle = Typeface.create(typeface, styleHolder.textStyle);
    styleHolder.font = typefaceWithStyle;
    styleHolder.fontResolved = true;
    this.listener.onFontRetrieved(typefaceWithStyle, false);
  }

  public FontUpdateCallback(StyleHolder styleHolder, TypefaceListener typefaceListener) {
    this.fontState = styleHolder;
    this.listener = typefaceListener;
  }
}
