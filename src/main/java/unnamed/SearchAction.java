package unnamed;

import android.text.Editable;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * Actions of the search screen, by kind. 0 (clear button) empties the keyword; 1 (delete button)
 * removes its last character; both go through the field, so the search follows the text.
 * 2 (the results list's focus fallback) gives the view focus moves to when it would leave the
 * results with nowhere to go: the selected tab while the tabs show, else none.
 */
public final class SearchAction implements Task {
    public final NativeMovieSearchActivity activity;
    public final int kind;

    public SearchAction(NativeMovieSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        NativeMovieSearchActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.keywordView.getText().clear();
                return Unit2.INSTANCE;
            case 1: {
                Editable text = activity.keywordView.getText();
                int length = text.length();
                if (length > 0) {
                    text.delete(Character.offsetByCodePoints(text, length, -1), length);
                }
                return Unit2.INSTANCE;
            }
            default:
                return activity.canShowTabs() ? activity.tabViews.get(activity.selectedTab) : null;
        }
    }
}
