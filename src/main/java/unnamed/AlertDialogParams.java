/*
 * Mutable set of inputs for building an alert dialog: title, message, icon, button texts and
 * listeners, list adapter, custom and footer views and the cancelable flag. Every field is public
 * and is assigned one at a time before a dialog is built.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {
    public final ContextThemeWrapper context;

    public int checkedItem;

    public final LayoutInflater inflater;

    public CharSequence message;

    public ListAdapter adapter;

    public DialogInterface.OnClickListener negativeButtonListener;

    public CharSequence positiveButtonText;
    public CharSequence title;

    public View customView;

    public boolean cancelable;

    public DialogInterface.OnClickListener neutralButtonListener;

    public Drawable icon;

    public DialogInterface.OnClickListener positiveButtonListener;

    public View footerView;

    public DialogItems itemsInfo;

    public AlertDialogParams(ContextThemeWrapper context) {
        this.context = context;
        // Starts at -1, an index no list row can have, so no item counts as checked until one is
        // set.
        this.checkedItem = -1;
        // Fetched once from the themed context's "layout_inflater" system service and kept for
        // inflating views.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
