/*
 * Margin layout params extended with an anchor behavior, an expanded state, a gravity and two
 * per-edge flags. Every constructor only forwards to MarginLayoutParams, so the added fields start
 * at null, false and 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends ViewGroup.MarginLayoutParams {
  public LayoutBehavior anchor;
  public boolean expanded;
  public int gravity;
  public boolean flagStart;
  public boolean flagEnd;

  /**
   * Edge 0 maps to flagStart and 1 maps to flagEnd; any other edge yields false.
   */
  public final boolean getFlag(int edge) {
    if (edge == 0) return this.flagStart;
    if (edge != 1) return false;
    return this.flagEnd;
  }

  public ExtraLayoutParams(int width, int height) {
    super(width, height);
  }

  public ExtraLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtraLayoutParams(ViewGroup.LayoutParams lp) {
    super(lp);
  }

  public ExtraLayoutParams(ViewGroup.MarginLayoutParams lp) {
    super(lp);
  }
}
