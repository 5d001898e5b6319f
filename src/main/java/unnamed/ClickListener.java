/*
 * Routes a view click to one of seventeen actions chosen by kind, for dialogs, list rows, search
 * tabs, settings actions and player panels. target and payload are stored untyped and cast in
 * onClick to the types that kind's branch expects. A listener built with a kind and objects that
 * do not match therefore throws ClassCastException when it is clicked, not when it is created.
 * List-row branches look up the holder's current adapter position at click time and ignore the
 * click when there is none. Player branches replace the activity's whole state object before
 * asking it to show a panel.
 */
package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailButton;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieHeader;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;
import com.lorrevex.app.nativemovie.NativeMovieSectionView;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;
import com.lorrevex.app.nativemovie.NativeMovieTrackSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieTrackTriggerView;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: values 0 to 15 have their own case, and any other
     * value takes the side-panel branch.
     */
    public final int kind;
    /**
     * Its runtime type must be the one the branch for kind casts it to, for example a LayoutDialog
     * for kind 0 or a CastViewHolder for kind 1.
     */
    public final Object target;
    /**
     * Paired with target by kind: a Task, adapter, option, keyword, tab, text view, settings page
     * or the activity itself.
     */
    public final Object payload;

    public ClickListener(Object target, int i, Object obj) {
        this.kind = i;
        this.target = target;
        this.payload = obj;
    }

    /**
     * Runs every branch on the calling thread, except the logout coroutine and the version check,
     * which are handed off.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Only case 12 fills this, with the editor's text.
        String str = null;
        switch (i) {
            case 0: {
                // The dialog is dismissed before the task runs, so the task already sees it
                // closed.
                Dialog dialog = (LayoutDialog) this.target;
                Task task = (Task) this.payload;
                dialog.dismiss();
                task.invoke();
                return;
            }
            case 1: {
                ViewHolderBase viewHolderBase = (CastViewHolder) this.target;
                CastAndSettingsAdapter castAndSettingsAdapter = (CastAndSettingsAdapter) this.payload;
                // A position of -1 means the holder has no current position, and the click is then
                // ignored.
                int position = viewHolderBase.getItemPosition();
                if (position != -1) {
                    // getOrNull gives null rather than throwing when the position is past the end
                    // of secondary, so a stale position does nothing.
                    CastCredit item = (CastCredit) CollectionUtils.getOrNull(position, (List) castAndSettingsAdapter.secondary);
                    if (item != null) {
                        ((DispatchingCallback) castAndSettingsAdapter.playerView).invoke(item);
                    }
                }
                return;
            }
            case 2: {
                NativeMovieDetailButton button = (NativeMovieDetailButton) this.target;
                Task task = (Task) this.payload;
                // While the button's busy flag is set the click is dropped and the task is not
                // queued for later.
                if (!button.busy) {
                    task.invoke();
                }
                return;
            }
            case 3: {
                NativeMovieEpisodeSelectionOverlay overlay = (NativeMovieEpisodeSelectionOverlay) this.target;
                NumberedEpisode option = (NumberedEpisode) this.payload;
                overlay.listener.invoke(option.info);
                return;
            }
            case 4: {
                ViewHolderBase viewHolderBase = (CardViewHolder) this.target;
                NativeMovieCardAdapter nativeMovieCardAdapter = (NativeMovieCardAdapter) this.payload;
                int position = viewHolderBase.getItemPosition();
                if (position != -1) {
                    NativeMovieItem card = (NativeMovieItem) CollectionUtils.getOrNull(position, nativeMovieCardAdapter.items);
                    if (card != null) {
                        nativeMovieCardAdapter.onKey.invoke(card);
                    }
                }
                return;
            }
            case 5: {
                NativeMovieHeader header = (NativeMovieHeader) this.target;
                HomeSection item = (HomeSection) this.payload;
                header.onSearchClick.invoke(item);
                return;
            }
            case 6: {
                NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.target;
                String keyword = (String) this.payload;
                activity.appendKeyword(keyword);
                return;
            }
            case 7: {
                NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.target;
                SearchType tab = (SearchType) this.payload;
                activity.selectTab(tab);
                // The tab becomes selected before focus moves to it, so focusTabDefault works on
                // the new selection.
                NativeMovieSearchActivity.focusTabDefault(activity, tab, 2);
                return;
            }
            case 8: {
                ResultItem resultItem = (ResultItem) this.target;
                ResultListAdapter adapter = (ResultListAdapter) this.payload;
                // Results whose tmdbId isBlank are not passed to onItemClick.
                if (!StringUtils.isBlank(resultItem.tmdbId)) {
                    adapter.onItemClick.invoke(resultItem);
                }
                return;
            }
            case 9: {
                MovieRowAdapter adapter = (MovieRowAdapter) this.target;
                MovieRow row = (MovieRow) this.payload;
                adapter.onItemClick.invoke(row);
                return;
            }
            case 10: {
                Transform transform = (Transform) this.target;
                SectionItem sectionItem = (SectionItem) this.payload;
                // Only the item's section goes to transform, not the SectionItem itself.
                transform.invoke(sectionItem.section);
                return;
            }
            case 11: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                TextView textView = (TextView) this.payload;
                // The view is disabled before ActionHandler.logout is launched. Further clicks
                // on it do nothing until something enables it again.
                if (textView.isEnabled()) {
                    textView.setEnabled(false);
                    // The coroutine runs in overlay.scope with the default start mode, and logout
                    // receives the same text view that was just disabled.
                    BuildersKt.launch(overlay.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ActionHandler().logout(overlay, textView, continuation));
                }
                return;
            }
            case 12: {
                NativeMovieSettingsOverlay overlay = (NativeMovieSettingsOverlay) this.target;
                EditText editText = (EditText) this.payload;
                Editable text = editText.getText();
                if (text != null) {
                    str = text.toString();
                }
                // With no Editable the entered text is taken as empty rather than null.
                if (str == null) {
                    str = "";
                }
                FrameLayout frameLayout = overlay.editorOverlay;
                if (frameLayout == null) {
                    return;
                }
                TextView textView = overlay.editorFallback;
                // editorDirty is set just below, so every later click returns here until something
                // clears it.
                if (textView == null || overlay.released || overlay.editorDirty) {
                    return;
                }
                overlay.editorDirty = true;
                overlay.editorErrorShown = false;
                View view2 = overlay.editorError;
                if (view2 != null) {
                    // 4 is View.INVISIBLE: the error view is hidden but keeps its place in the
                    // layout.
                    view2.setVisibility(4);
                }
                View view3 = overlay.editor;
                if (view3 != null) {
                    // The background is rebuilt from the editor's current focus, with false passed
                    // as the second argument after the error flag was cleared.
                    view3.setBackground(overlay.editorBackground(view3.hasFocus(), false));
                }
                textView.setText(overlay.getString(R.string.native_movie_settings_stable_version_checking));
                textView.setEnabled(false);
                textView.setAlpha(0.7f);
                // Focus goes to the editor overlay frame because the fallback view has just been
                // disabled.
                frameLayout.requestFocus();
                // Each click raises overlay.generation, so a token held by an older callback no
                // longer equals it once a newer check has started.
                int token = ++overlay.generation;
                UpdateDownloader client = overlay.updater;
                VersionCheckCallback callback = new VersionCheckCallback(overlay, frameLayout, token, textView);
                // A closed client never runs the check or sees str; the callback is posted
                // straight to the main handler.
                if (client.closed) {
                    client.mainHandler.post(new ObfuscatedRunnableTask(6, callback));
                } else {
                    try {
                        // Runs the check with the entered text on the client's executor, which
                        // calls back through callback.
                        client.executor.execute(new DispatchRunnable2(client, str, callback, 1));
                    } catch (RejectedExecutionException e) {
                        // The executor no longer accepts work; report back on the main thread.
                        client.mainHandler.post(new TaskRunnable2(client, 5, callback));
                    }
                }
                return;
            }
            case 13: {
                NativeMovieTrackSelectionOverlay overlay = (NativeMovieTrackSelectionOverlay) this.target;
                SubtitleOption option = (SubtitleOption) this.payload;
                // Only the option's id reaches the listener.
                overlay.selectionListener.invoke(option.id);
                return;
            }
            case 14: {
                NativeMovieTrackTriggerView triggerView = (NativeMovieTrackTriggerView) this.target;
                Task task = (Task) this.payload;
                if (!triggerView.busy) {
                    task.invoke();
                }
                return;
            }
            case 15: {
                NativeVideoPlayerActivity nativeVideoPlayerActivity = (NativeVideoPlayerActivity) this.target;
                SettingsAction settingsPage = (SettingsAction) this.payload;
                PlayerState state = nativeVideoPlayerActivity.state;
                PanelType panel = PanelType.SETTINGS;
                // The state is replaced before setPlaybackState runs, so that call sees the
                // SETTINGS panel and the chosen settings page.
                nativeVideoPlayerActivity.state = PlayerState.copy(state, panel, null, false, false, 0, 0, false, false, 0, false, settingsPage, null, null, null, null, null, 64510);
                // The panel is passed again here, in addition to being stored in the new state.
                nativeVideoPlayerActivity.setPlaybackState(panel);
                return;
            }
            default: {
                ViewHolderBase viewHolderBase = (SidePanelViewHolder) this.target;
                NativeVideoPlayerActivity nativeVideoPlayerActivity2 = (NativeVideoPlayerActivity) this.payload;
                int position = viewHolderBase.getItemPosition();
                if (position != -1) {
                    PlayerState state = nativeVideoPlayerActivity2.state;
                    SidePanelFocus sidebarState = state.sidebarFocus;
                    // With no sidebar focus the state is left unchanged, but the SIDEBAR panel is
                    // still applied below.
                    if (sidebarState != null) {
                        // Copies the sidebar focus with the clicked row position, so focus follows
                        // the row the user picked.
                        nativeVideoPlayerActivity2.state = PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false, null, null, null,
                                SidePanelFocus.copy(sidebarState, null, position, 5), null, null, 57343);
                    }
                    nativeVideoPlayerActivity2.setPlaybackState(PanelType.SIDEBAR);
                }
                return;
            }
        }
    }
}
