package unnamed;

import android.view.View;

/**
 * The bounds a view is being animated to, gathered from a top-left and a bottom-right animation:
 * the view is moved once both have updated (updatesDone reaches updatesNeeded).
 */
public class BoundsAnimationState {
    public View view;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int updatesDone;
    public int updatesNeeded;
}
