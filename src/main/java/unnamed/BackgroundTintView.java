/*
 * A View that keeps a TintController's cached background color in step with its parent ViewGroup.
 * On each configuration change it stores the parent's solid color in the controller when that
 * color differs from the one already cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackgroundTintView extends View {

  /**
   * The ViewGroup whose background is read; colorSource owns both the cached color and the
   * listener list.
   */
  public final ViewGroup parentGroup;
  public final TintController colorSource;

  public BackgroundTintView(TintController colorSource, Context context, ViewGroup parentGroup) {
    super(context);
    this.colorSource = colorSource;
    this.parentGroup = parentGroup;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    TintController adapter = this.colorSource;
    ArrayList listeners = adapter.listeners;

    // 读取父容器的纯色背景（非 ColorDrawable 时为 0），缓存到 adapter 中
    Drawable bg = this.parentGroup.getBackground();
    int bgColor = 0;
    if (bg instanceof ColorDrawable cd) {
      bgColor = cd.getColor();
    }
    // An unchanged color returns at once, so the listener list is only examined after a real
    // change.
    if (adapter.backgroundColor != bgColor) {
      adapter.backgroundColor = bgColor;
      int last = listeners.size() - 1;
      if (last >= 0) {
        throw ObjectUtil.invalidElement(last, listeners);
      }
    }
  }
}
