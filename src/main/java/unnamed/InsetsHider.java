package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The log writers every LogEntry record goes to; MyApplication keeps the one instance in
 * MediaUtils.sink.
 */
public class InsetsHider {
    public LogWriter[] printers;
    /** The comments of a Vorbis comment header (CoreHelpers.readVorbisCommentHeader). */
    public String[] comments;

    public InsetsHider() {
    }

    /** The kind a switch-merged caller gives; ConstantsHolder's shared instance is kind 14. */
    public int kind;
    /** The screen an update download reports to (ApkDownloadTask, TaskRunnable2 7). */
    public Object host;
    /** The toolbar whose menu item clicks this listener hands to the toolbar's menu providers. */
    public Object toolbar;

    public InsetsHider(int kind) {
        this.kind = kind;
    }

    public InsetsHider(String[] comments) {
        this.comments = comments;
    }

    /** The PTS a SUP stream was last read at (SupDecoder.window), or null before the first. */
    public Long anchor;

    /** The view whose window the soft keyboard is hidden from (the keyboard controller). */
    public View view;

    public InsetsHider(View view) {
        this.view = view;
    }

    /** Hides the soft keyboard from the view's window. */
    public void hideIme() {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
