/*
 * Measures a string's width and absolute font ascent with an anti-aliased TextPaint and clears
 * needsMeasure once done. The owning view is held only weakly.
 */
package unnamed;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class MeasuredText {
   public StyleHolder styleHolder;
   public final TextPaint paint = new TextPaint(1);
   public float textWidth;
   public float textAscent;
   public final FontLoadCallback callback = new FontLoadCallback(this);
   public boolean needsMeasure = true;
   public WeakReference<OwnerView> owner = new WeakReference(null);

   public MeasuredText(OwnerView view) {
      this.owner = new WeakReference(view);
   }

   public final void measure(String text) {
      TextPaint paint = this.paint;
      float width;
      // Null text yields zero for both width and ascent.
      if(text == null) {
         width = 0.0F;
      } else {
         width = paint.measureText((CharSequence)text, 0, text.length());
      }

      this.textWidth = width;
      float ascent;
      if(text == null) {
         ascent = 0.0F;
      } else {
         // Font ascent is negative above the baseline, so its absolute value is stored as a
         // height.
         ascent = Math.abs(paint.getFontMetrics().ascent);
      }

      this.textAscent = ascent;
      this.needsMeasure = false;
   }
}
