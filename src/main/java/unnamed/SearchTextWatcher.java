/*
 * Restarts the activity's search whenever the search text actually changes. afterTextChanged turns
 * null text into an empty string and compares it with the activity's keyword. Only when they
 * differ does it store the new keyword and call startSearch. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final NativeMovieSearchActivity activity;

    public SearchTextWatcher(NativeMovieSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String query;
        if (s != null) {
            query = s.toString();
        } else {
            query = null;
        }
        String newQuery;
        if (query != null) {
            newQuery = query;
        } else {
            newQuery = "";
        }

        // Identical text returns early, so callbacks with unchanged text start no new search.
        if (newQuery.equals(activity.keyword)) {
            return;
        }
        activity.keyword = newQuery;
        activity.startSearch();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
