// Stand-in for com.google.android.material.imageview.ShapeableImageView, inflated by the player's
// layout. The app uses it as a plain ImageView; the layout gives it no shape, so none is drawn.
package com.google.android.material.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapeableImageView extends ImageView {
    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
