/*
 * One click listener class serves many screens: operation picks the case in onClick, and target is
 * cast to the type that case expects, so the two must be paired when the listener is created.
 * Cases 14 and 16 rebuild the player's track selection parameters through a TrackParamsBuilder and
 * then dismiss z. Case 15 routes a settings row, case 13 flips a flag, and the remaining numbered
 * cases dismiss a dialog, invoke a stored callback, reload an activity or queue a login refresh.
 * Any other code, including negative ones, falls to the default branch, which drives the overflow
 * animations of a ControlsLayoutManager.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;
import com.lorrevex.app.nativemovie.NativeMovieTrackSelectionOverlay;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;
import java.util.Set;

public final class ClickListenerA implements View.OnClickListener {
    /**
     * Codes 0 to 16 have their own cases; every other value takes the default branch.
     */
    public final int operation;
    /**
     * Cast in onClick to the type the chosen case needs; a mismatched pair throws
     * ClassCastException on click rather than at construction.
     */
    public final Object target;

    public ClickListenerA(int operation, Object target) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (operation) {
            case 16: {
                PlayerControlView controlView = ((TrackSelectionAdapter) target).controlView;
                SettingsCallback player = controlView.y0;
                // Acts only when y0 is non-null and the EnginePlayer reports command 29 as
                // available; otherwise the click does nothing at all.
                if (player != null && ((EnginePlayer) player).isCommandAvailable(29)) {
                    TrackSelectionParams playerParameters = ((EnginePlayer) controlView.y0).getTrackParams();
                    SettingsCallback currentPlayer = controlView.y0;
                    TrackSelectionParams params = playerParameters;
                    params.getClass();
                    // The builder is seeded with the current parameters, so anything the calls
                    // below do not touch carries over into the new parameters unchanged.
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    builder.clearOverridesOfType(3);
                    builder.clearTextPreferences();
                    builder.clearTextRoleFlags();
                    builder.clearTextSelectionFlags();
                    TrackSelectionParams updated = builder.build();
                    ((EnginePlayer) currentPlayer).setTrackParams(updated);
                    // Dismissal comes only after the new parameters have been applied; if the
                    // command is unavailable, nothing is dismissed.
                    controlView.z.dismiss();
                }

                return;
            }
            case 15: {
                SettingsViewHolder holder = (SettingsViewHolder) target;
                PlayerControlView controlView = holder.controlView;
                // The row's adapter position picks the action: position 0 passes the adapter in v
                // and position 1 the adapter in x to e, both with the O anchor, and any other
                // position dismisses z.
                int position = holder.getItemPosition();
                View anchor = controlView.O;
                if (position == 0) {
                    RecyclerAdapter speedAdapter = controlView.v;
                    // Null check on the anchor, so a missing anchor fails here instead of inside
                    // e.
                    anchor.getClass();
                    controlView.e(speedAdapter, anchor);
                } else if (position == 1) {
                    TrackSelectionAdapter trackAdapter = controlView.x;
                    anchor.getClass();
                    controlView.e(trackAdapter, anchor);
                } else {
                    controlView.z.dismiss();
                }

                return;
            }
            case 14: {
                PlayerControlView controlView = ((TrackSelectionAdapter) target).controlView;
                SettingsCallback player = controlView.y0;
                if (player != null && ((EnginePlayer) player).isCommandAvailable(29)) {
                    TrackSelectionParams playerParameters = ((EnginePlayer) controlView.y0).getTrackParams();
                    SettingsCallback currentPlayer = controlView.y0;
                    TrackSelectionParams params = playerParameters;
                    params.getClass();
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    // Clears every override for track type 1 and marks that type as not disabled,
                    // keeping the rest of the current parameters.
                    builder.clearOverridesOfType(1);
                    builder.setTypeDisabled(1, false);
                    TrackSelectionParams updated = builder.build();
                    ((EnginePlayer) currentPlayer).setTrackParams(updated);
                    CastAndSettingsAdapter adapter = controlView.u;
                    // The localized auto label is written into slot 1 of the secondary array,
                    // which must hold at least two entries.
                    String autoLabel = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) adapter.secondary)[1] = autoLabel;
                    controlView.z.dismiss();
                }

                return;
            }
            case 13: {
                PlayerControlView controlView = (PlayerControlView) target;
                // Passes the negation of z0 to o, so each click flips it.
                controlView.o(!controlView.z0);
                return;
            }
            case 12: {
                Dialog dialog = (Dialog) target;
                List speeds = NativeVideoPlayerActivity.PLAYBACK_SPEEDS;
                dialog.dismiss();
                return;
            }
            case 11:
                ((NativeMovieTrackSelectionOverlay) target).dismissListener.invoke();
                return;
            case 10: {
                NativeMovieCardHolder holder = (NativeMovieCardHolder) target;
                NativeMovieItem item = holder.selectedItem;
                // A holder with no selected item ignores the click instead of passing null to
                // detailProvider.
                if (item != null) {
                    holder.detailProvider.invoke(item);
                }

                return;
            }
            case 9: {
                HeaderHolder holder = (HeaderHolder) target;
                // Passes the holder's own kind, so one handler can serve every header.
                holder.onTabClick.invoke(holder.kind);
                return;
            }
            case 8: {
                CastHolder holder = (CastHolder) target;
                NativeMovieSearchCast cast = holder.cast;
                // As with the movie card, a holder with no cast ignores the click.
                if (cast != null) {
                    holder.onSelected.invoke(cast);
                }

                return;
            }
            case 7: {
                Task task = (Task) target;
                int initialTab = NativeMovieSearchActivity.ZERO_OFFSET;
                task.invoke();
                return;
            }
            case 6: {
                DeferredAction action = (DeferredAction) target;
                Set selectKeyCodes = NativeMovieHomeActivity.SELECT_KEY_CODES;
                action.invoke();
                return;
            }
            case 5: {
                NativeMovieGenreActivity activity = (NativeMovieGenreActivity) target;
                int startIndex = NativeMovieGenreActivity.START_INDEX;
                activity.loadPage(true);
                return;
            }
            case 4:
                ((NativeMovieEpisodeSelectionOverlay) target).callback.invoke();
                return;
            case 3: {
                NativeMovieDirectoryActivity activity = (NativeMovieDirectoryActivity) target;
                int defaultIndex = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                activity.loadMovies();
                return;
            }
            case 2:
                ((LayoutDialog) target).dismiss();
                return;
            case 1: {
                HportalLoginActivity activity = (HportalLoginActivity) target;
                // All three checks must pass: QR login active, refresh currently allowed and
                // refreshing not already set; otherwise the click is ignored.
                if (activity.qrActive && activity.isRefreshAllowed() && !activity.refreshing.get()) {
                    Object result;
                    // A throw from execute, such as a rejected task, is captured as a
                    // ResultFailure and logged under "HportalQrLogin" rather than propagating out
                    // of the click handler.
                    try {
                        activity.executor.execute(new HportalLoginTask(activity, 7));
                        result = Unit2.INSTANCE;
                    } catch (Throwable failure) {
                        result = new ResultFailure(failure);
                    }

                    Throwable error = ResultUtils.exceptionOrNull(result);
                    if (error != null) {
                        MediaUtils.createWithUrl("HportalQrLogin").error("queue qr code refresh failed", error);
                    }
                }

                return;
            }
            case 0: {
                ActorActivity activity = (ActorActivity) target;
                activity.reload();
                return;
            }
            default: {
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) target;
                // Hide callbacks are reset on every click; the view id then picks which overflow
                // animator starts, and any other id only resets.
                layoutManager.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                return;
            }
        }
    }
}
