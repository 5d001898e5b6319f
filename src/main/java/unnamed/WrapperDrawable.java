/*
 * Drawable base whose mutate replaces wrapperState with a new WrapperConstantState built from the
 * current one and returns this same drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class WrapperDrawable extends AnimatedObject {
  public WrapperConstantState wrapperState;

  public WrapperDrawable(AnimatedState state) {
    super(state);
  }

  public final Drawable mutate() {
    wrapperState = new WrapperConstantState(wrapperState);
    return this;
  }

  public static final int DEFAULT_VALUE = 0;
}
