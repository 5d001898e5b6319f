package unnamed;

/**
 * The player UI's state, which NativeVideoPlayerActivity.reduceState replaces on every event:
 * the panel shown, the menus, play state, position and duration (ms), the status token (the start
 * position of the item, which raises the restart prompt) and whether that prompt was dismissed,
 * the focus on each screen and when the exit toast was raised (elapsedRealtime), and the error
 * message.
 */
public final class PlayerState {
    public final PanelType panel;
    public final ControlsState controls;
    public final boolean playing;
    public final boolean paused;
    public final int position;
    public final int duration;
    public final boolean seekable;
    public final boolean buffering;
    public final int statusToken;
    public final boolean statusDismissed;
    public final SettingsAction settingsFocus;
    public final CompletionAction completionFocus;
    public final ErrorAction errorFocus;
    public final SidePanelFocus sidebarFocus;
    public final Long exitToastAt;
    public final String errorMessage;

    public PlayerState(PanelType panel, ControlsState controls, boolean playing, boolean paused, int position,
            int duration, boolean seekable, boolean buffering, int statusToken, boolean statusDismissed,
            SettingsAction settingsFocus, CompletionAction completionFocus, ErrorAction errorFocus,
            SidePanelFocus sidebarFocus, Long exitToastAt, String errorMessage) {
        this.panel = panel;
        this.controls = controls;
        this.playing = playing;
        this.paused = paused;
        this.position = position;
        this.duration = duration;
        this.seekable = seekable;
        this.buffering = buffering;
        this.statusToken = statusToken;
        this.statusDismissed = statusDismissed;
        this.settingsFocus = settingsFocus;
        this.completionFocus = completionFocus;
        this.errorFocus = errorFocus;
        this.sidebarFocus = sidebarFocus;
        this.exitToastAt = exitToastAt;
        this.errorMessage = errorMessage;
    }

    /** A copy of state; a set bit n of mask keeps the n-th field (in declaration order) instead of the argument. */
    public static PlayerState copy(PlayerState state, PanelType panel, ControlsState controls, boolean playing,
            boolean paused, int position, int duration, boolean seekable, boolean buffering, int statusToken,
            boolean statusDismissed, SettingsAction settingsFocus, CompletionAction completionFocus,
            ErrorAction errorFocus, SidePanelFocus sidebarFocus, Long exitToastAt, String errorMessage, int mask) {
        return new PlayerState((mask & 1) != 0 ? state.panel : panel,
                (mask & 2) != 0 ? state.controls : controls,
                (mask & 4) != 0 ? state.playing : playing,
                (mask & 8) != 0 ? state.paused : paused,
                (mask & 16) != 0 ? state.position : position,
                (mask & 32) != 0 ? state.duration : duration,
                (mask & 64) != 0 ? state.seekable : seekable,
                (mask & 128) != 0 ? state.buffering : buffering,
                (mask & 256) != 0 ? state.statusToken : statusToken,
                (mask & 512) != 0 ? state.statusDismissed : statusDismissed,
                (mask & 1024) != 0 ? state.settingsFocus : settingsFocus,
                (mask & 2048) != 0 ? state.completionFocus : completionFocus,
                (mask & 4096) != 0 ? state.errorFocus : errorFocus,
                (mask & 8192) != 0 ? state.sidebarFocus : sidebarFocus,
                (mask & 16384) != 0 ? state.exitToastAt : exitToastAt,
                (mask & 32768) != 0 ? state.errorMessage : errorMessage);
    }

    /** The restart prompt applies: the item started past 0, the prompt is not dismissed and seeking works. */
    public boolean canRestart() {
        return statusToken > 0 && !statusDismissed && seekable && duration > 0;
    }

    /** Controls that the auto-hide may hide are up. */
    public boolean controlsVisible() {
        switch (panel) {
            case MAIN:
            case PROGRESS:
            case RESTART:
            case SETTINGS:
            case SIDEBAR:
                return true;
            default:
                return false;
        }
    }
}
