/*
 * Click handler for player controls whose behavior is chosen by an action code fixed at
 * construction. Code 0 sends a center D-pad event through reduceState. Code 1 switches to the
 * restart panel when the state allows it. Code 2 sets a follow-up action on the current panel. Any
 * other code asks the activity to exit.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {

  public final int action;
  public final NativeVideoPlayerActivity activity;

  @Override
  public final void onClick(View v) {
    int action = this.action;
    NativeVideoPlayerActivity activity = this.activity;
    switch (action) {
      case 0: {
        // The event is stamped with the current elapsedRealtime.
        NativeVideoPlayerActivity.reduceState(activity, new DpadEvent(KeyDirection.CENTER, SystemClock.elapsedRealtime(), 0L, 0));
        return;
      }
      case 1: {
        // When canRestart() is false, neither the state nor the shown panel changes.
        if (activity.state.canRestart()) {
          PlayerState restartState = PlayerState.copy(activity.state, PanelType.RESTART, null, false, false, 0, 0, false, false, 0, false, null, null, null, null, null, null, 65534);
          activity.state = restartState;
          activity.setPlaybackState(PanelType.RESTART);
        }
        return;
      }
      case 2: {
        PlayerState current = activity.state;
        PlayerState newState;
        // Branches on PanelType ordinals 7 and 8, so reordering that enum's constants changes
        // which panels are handled here. Other panels keep the state as it is, but the panel is
        // still applied again below.
        switch (current.panel.ordinal()) {
          case 7:
            newState = PlayerState.copy(current, null, null, false, false, 0, 0, false, false, 0, false, null, CompletionAction.REPLAY, null, null, null, null, 63487);
            break;
          case 8:
            ErrorAction retryAction;
            // UNSUPPORTED_FORMAT errors get NEXT, and every other error kind gets RETRY.
            if (activity.errorKind == ErrorKind.UNSUPPORTED_FORMAT) {
              retryAction = ErrorAction.NEXT;
            } else {
              retryAction = ErrorAction.RETRY;
            }
            newState = PlayerState.copy(current, null, null, false, false, 0, 0, false, false, 0, false, null, null, retryAction, null, null, null, 61439);
            break;
          default:
            newState = current;
            break;
        }
        activity.state = newState;
        activity.setPlaybackState(newState.panel);
        return;
      }
      default: {
        activity.handleEffect(ExitCommand.INSTANCE);
      }
    }
  }

  public PlayerControlClickListener(NativeVideoPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
}
