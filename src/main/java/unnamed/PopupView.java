package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list a menu popup shows. Touches forwarded from the view that opened the popup (see
 * ForwardingTouchListener) press the item under the finger, and lifting the finger over an item
 * clicks it.
 */
public final class PopupView extends ListView {
    private View pressedRow;

    public PopupView(Context context) {
        super(context);
    }

    /** Takes one event in this list's coordinates; false once it cannot follow the pointer. */
    public boolean onForwardedEvent(MotionEvent event, int pointerId) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(pointerId);
        if (action == MotionEvent.ACTION_CANCEL || index < 0) {
            press(null);
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (action == MotionEvent.ACTION_UP) {
            press(null);
            if (row != null) {
                performItemClick(row, position, getItemIdAtPosition(position));
            }
        } else {
            press(row);
        }
        return true;
    }

    private void press(View row) {
        if (pressedRow != null) {
            pressedRow.setPressed(false);
        }
        pressedRow = row;
        if (row != null) {
            row.setPressed(true);
        }
    }
}
