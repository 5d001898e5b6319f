/*
 * Serves as one View.OnFocusChangeListener for many screens: kind, fixed at construction, picks
 * one of thirteen branches, cases 0 to 11 plus a default for any other value. first and second are
 * cast to the objects that branch needs. Most branches restyle a button, tab or text view for the
 * new focus state. Some also animate scale, notify a listener of the focused position, or debounce
 * tab switching through a Handler. A kind paired with the wrong objects fails with
 * ClassCastException, but only when focus changes.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieCastView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieHeader;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;
import com.lorrevex.app.nativemovie.NativeMovieSectionView;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.util.Set;

public final class FocusListener2 implements View.OnFocusChangeListener {
    /**
     * Chooses the branch in onFocusChange; values outside 0 to 11 fall to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is the first object, then kind, then the second object.
     */
    public FocusListener2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i;
        int i2;
        int color;
        switch (this.kind) {
            case 0:
                // Kind 0: the actor screen's createFocusBackground supplies the button's drawable
                // for the new state.
                Button button = (Button) this.first;
                ActorActivity actorActivity = (ActorActivity) this.second;
                button.setBackground(actorActivity.createFocusBackground(z));
                return;
            case 1:
                // Kinds 1 and 10 run the same steps. The cast view's state is updated for the new
                // focus. On gaining focus, the adapter's tertiary callback receives holder.c(),
                // unless that is -1.
                CastViewHolder holder = (CastViewHolder) this.first;
                CastAndSettingsAdapter host = (CastAndSettingsAdapter) this.second;
                NativeMovieCastView nativeMovieCastView = holder.castView;
                DecelerateInterpolator decelerateInterpolator = NativeMovieCastView.INTERPOLATOR;
                nativeMovieCastView.applyState(z, true);
                if (z && holder.c() != -1) {
                    ((CastListener) host.tertiary).invoke(holder.c());
                }
                return;
            case 2:
                // Kinds 2, 3 and 5 differ only in which activity's createButtonBackground supplies
                // the drawable.
                Button button2 = (Button) this.first;
                NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) this.second;
                int i5 = NativeMovieDetailActivity.DEFAULT_INDEX;
                button2.setBackground(nativeMovieDetailActivity.createButtonBackground(z));
                return;
            case 3:
                Button button3 = (Button) this.first;
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity = (NativeMovieDirectoryActivity) this.second;
                int i6 = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                button3.setBackground(nativeMovieDirectoryActivity.createButtonBackground(z));
                return;
            case 4:
                // Kind 4: the selected flag for styleEpisodeView is true only when the overlay has
                // a selected id equal to this entry's info.id. A null selectedEpisodeId gives
                // false without unboxing.
                NativeMovieEpisodeSelectionOverlay overlay = (NativeMovieEpisodeSelectionOverlay) this.first;
                NumberedEpisode entry = (NumberedEpisode) this.second;
                int i7 = NativeMovieEpisodeSelectionOverlay.DEFAULT_INDEX;
                TextView textView = (TextView) view;
                long j = entry.info.id;
                Long l = overlay.selectedEpisodeId;
                overlay.styleEpisodeView(textView, z, l != null && j == l.longValue());
                return;
            case 5:
                Button button4 = (Button) this.first;
                NativeMovieGenreActivity nativeMovieGenreActivity = (NativeMovieGenreActivity) this.second;
                int i8 = NativeMovieGenreActivity.START_INDEX;
                button4.setBackground(nativeMovieGenreActivity.createButtonBackground(z));
                return;
            case 6:
                // Kind 6 debounces header tabs. On gaining focus, any queued clearTabTask is
                // cancelled and pendingTab cleared. Only a section other than activeTab is then
                // stored, with the task reposted for 120 ms later, so fast focus moves leave only
                // the last section pending. Losing focus changes only the background.
                NativeMovieHeader header = (NativeMovieHeader) this.first;
                HomeSection section = (HomeSection) this.second;
                HeaderRunnable clearTabTask = header.clearPendingTabTask;
                Handler handler = header.mainHandler;
                view.setBackground(header.createTabBackground(z));
                if (z) {
                    handler.removeCallbacks(clearTabTask);
                    header.pendingTab = null;
                    if (section != header.activeTab) {
                        header.pendingTab = section;
                        handler.postDelayed(clearTabTask, 120L);
                    }
                }
                return;
            case 7:
                // Kind 7: focus gives an opaque white (-1) background and 1.08 scale. Without
                // focus the button gets white at alpha 38 of 255, about 15 percent, and scale 1.0.
                // The scale animates over 120 ms.
                ImageButton button5 = (ImageButton) this.first;
                NativeMovieHeader header2 = (NativeMovieHeader) this.second;
                float f = 1.0f;
                if (z) {
                    i = -1;
                } else {
                    i = Color.argb(38, 255, 255, 255);
                }
                button5.setBackground(DrawableUtils.roundedRect(header2.dimens.dp(39), i));
                if (z) {
                    f = 1.08f;
                }
                button5.animate().scaleX(f).scaleY(f).setDuration(120L).start();
                return;
            case 8:
                // Kind 8: the primary color marks focus; otherwise the background is the same
                // translucent white as kind 7.
                Button button6 = (Button) this.first;
                NativeMovieHomeActivity nativeMovieHomeActivity = (NativeMovieHomeActivity) this.second;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                if (z) {
                    i2 = CollectionUtils2.getColor(nativeMovieHomeActivity, R.color.native_movie_primary);
                } else {
                    i2 = Color.argb(38, 255, 255, 255);
                }
                CastSource castSource = nativeMovieHomeActivity.metrics;
                // metrics must be set before focus arrives. Otherwise the lateinit check fails and a
                // NullPointerException is thrown.
                if (castSource != null) {
                    button6.setBackground(DrawableUtils.roundedRect(castSource.dp(12), i2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
            case 9:
                // Kind 9: text stays white while the tab is focused or is the selected tab;
                // otherwise it uses the secondary text color.
                NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.first;
                SearchType result = (SearchType) this.second;
                SearchKeyboardTask searchKeyboardTask = activity.clearFocusTask;
                Handler handler2 = activity.handler;
                view.setBackground(activity.tabBackground(z));
                ((TextView) view).setTextColor((z || result == activity.selectedTab) ? -1 : CollectionUtils2.getColor(activity, R.color.native_movie_text_secondary));
                // On gaining focus, the tab offset resets to 0 and the keyboard collapses. Then
                // the same 120 ms debounce as kind 6 runs, using pendingScrollTab and
                // clearFocusTask.
                if (z) {
                    activity.setTabsOffset(0);
                    activity.collapseKeyboard();
                    handler2.removeCallbacks(searchKeyboardTask);
                    activity.pendingScrollTab = null;
                    if (result != activity.selectedTab) {
                        activity.pendingScrollTab = result;
                        handler2.postDelayed(searchKeyboardTask, 120L);
                    }
                }
                return;
            case 10:
                CastViewHolder holder2 = (CastViewHolder) this.first;
                CastAndSettingsAdapter adapter = (CastAndSettingsAdapter) this.second;
                NativeMovieCastView nativeMovieCastView2 = holder2.castView;
                DecelerateInterpolator decelerateInterpolator2 = NativeMovieCastView.INTERPOLATOR;
                nativeMovieCastView2.applyState(z, true);
                if (z && holder2.c() != -1) {
                    ((CastListener) adapter.tertiary).invoke(holder2.c());
                }
                return;
            case 11:
                // Kind 11: the heading, not the focused view, gets the primary color on focus and
                // color 0, fully transparent, otherwise. The runnable runs only when focus is
                // gained.
                NativeMovieSectionView nativeMovieSectionView = (NativeMovieSectionView) this.first;
                DispatchLambda runnable = (DispatchLambda) this.second;
                View view2 = nativeMovieSectionView.heading;
                if (z) {
                    color = CollectionUtils2.getColor(nativeMovieSectionView.context, R.color.native_movie_primary);
                } else {
                    color = 0;
                }
                view2.setBackground(DrawableUtils.roundedRect(nativeMovieSectionView.dimens.dp(16), color));
                if (z) {
                    runnable.invoke();
                }
                return;
            default:
                // Default: the focused view's text turns opaque black (-16777216) on focus and
                // white otherwise. The rounded background goes on first, white when focused and
                // gray 102 when not.
                TextView textView2 = (TextView) this.first;
                NativeMovieSettingsOverlay settingsOverlay = (NativeMovieSettingsOverlay) this.second;
                TextView textView3 = (TextView) view;
                textView3.setTextColor(z ? -16777216 : -1);
                int i4;
                if (z) {
                    i4 = -1;
                } else {
                    i4 = Color.rgb(102, 102, 102);
                }
                textView2.setBackground(DrawableUtils.roundedRect(settingsOverlay.scaler.dp(12), i4));
                return;
        }
    }
}
