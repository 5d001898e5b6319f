/*
 * Turns one D-pad press plus the current PlayerState into the next PlayerState and an ordered list
 * of command objects. handleDpad picks a branch by the current panel, and private helpers build
 * the new state through PlayerState.copy and append commands to one shared effects list. Every
 * result passes through finalizeState and then normalizeState, so focus is repaired before the
 * panel is checked against seekability and the restart prompt. The exit window depends on
 * exitToastAt, which an earlier BACK press stored in the state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The player UI reducer's helpers: finalizeState and normalizeState keep a state consistent after
 * a change, handleDpad turns a D-pad press into the next state and its effects. Pure functions
 * over PlayerState; the activity runs the effects.
 */
public final class StateUtils {
    /** A second back press within this time leaves the player. */
    private static final long EXIT_WINDOW_MS = 2000L;

    private StateUtils() {
    }

    /**
     * Gives each screen a valid focus: the settings focus on an enabled action, the completion
     * focus on REPLAY by default, the error focus on an enabled error button. A side panel without
     * focus falls back to the settings row.
     */
    public static PlayerState finalizeState(PlayerState state) {
        ControlsState controls = state.controls;
        // A focus survives only while its action is enabled in the settings row. Otherwise the
        // first enabled action is used, or null when the row has none.
        SettingsAction settingsFocus = (SettingsAction) enabledOrFirst(controls.settingsActions, state.settingsFocus);
        // The error focus is chosen from the controls' completionActions list by the same rule.
        ErrorAction errorFocus = (ErrorAction) enabledOrFirst(controls.completionActions, state.errorFocus);
        // A non-null completion focus is kept without checking whether it is enabled.
        CompletionAction completionFocus = state.completionFocus != null ? state.completionFocus : CompletionAction.REPLAY;
        PanelType panel = state.panel;
        // Both checks run in sequence, so a SIDEBAR without focus can fall to SETTINGS and then,
        // if no settings action is enabled, on to MAIN.
        if (panel == PanelType.SIDEBAR && state.sidebarFocus == null) {
            panel = PanelType.SETTINGS;
        }
        if (panel == PanelType.SETTINGS && settingsFocus == null) {
            panel = PanelType.MAIN;
        }
        // The sidebar focus is carried only while the panel is still SIDEBAR. On any other panel
        // it is passed as null.
        return PlayerState.copy(state, panel, null, false, false, 0, 0, false, false, 0, false, settingsFocus,
                completionFocus, errorFocus, panel == PanelType.SIDEBAR ? state.sidebarFocus : null, null, null, 50174);
    }

    /** Seeking panels need a seekable item with a known duration; the restart panel needs the restart prompt. */
    public static PlayerState normalizeState(PlayerState state) {
        PanelType panel = state.panel;
        // An unknown duration of 0 or less makes the item non-seekable even when the seekable flag
        // is set.
        boolean seekable = state.seekable && state.duration > 0;
        // Only PROGRESS and RESTART are checked. Any other panel passes through as the same
        // instance.
        if ((panel == PanelType.PROGRESS && !seekable) || (panel == PanelType.RESTART && !state.canRestart())) {
            return PlayerState.copy(state, PanelType.MAIN, null, false, false, 0, 0, false, false, 0, false, null, null,
                    null, null, null, null, 65534);
        }
        return state;
    }

    /**
     * One D-pad press. Arrows move within the current screen (left/right seek on the main
     * controls, move along the settings row and the error/completion buttons; up/down move
     * between the restart prompt, the progress bar and the settings row, or along a side panel),
     * center runs the focused control and back steps out, ending with the exit toast and exit.
     */
    public static ControllerResult handleDpad(PlayerState state, DpadEvent event) {
        KeyDirection key = event.key;
        // Helpers append to this list in call order, and the caller receives the commands in that
        // order.
        List effects = new ArrayList<>();
        // If a branch ignores the key, next stays the incoming state, which is still finalized and
        // normalized.
        PlayerState next = state;
        switch (state.panel) {
            case HIDDEN:
            case MAIN:
            case PROGRESS:
                if (key == KeyDirection.LEFT || key == KeyDirection.RIGHT) {
                    next = seek(state, event, effects);
                } else if (key == KeyDirection.CENTER) {
                    // CENTER toggles playback according to the current playing flag and also shows
                    // the main controls.
                    effects.add(state.playing ? PauseCommand.INSTANCE : ResumeCommand.INSTANCE);
                    next = withPanel(state, PanelType.MAIN);
                } else if (key == KeyDirection.UP) {
                    next = withPanel(state, state.canRestart() ? PanelType.RESTART : PanelType.MAIN);
                } else if (key == KeyDirection.DOWN) {
                    // From HIDDEN, DOWN only reveals the controls. From MAIN or PROGRESS it opens
                    // the settings row.
                    next = state.panel == PanelType.HIDDEN ? withPanel(state, PanelType.MAIN) : openSettings(state);
                } else if (state.panel != PanelType.HIDDEN) {
                    next = withPanel(state, PanelType.HIDDEN);
                } else {
                    next = exitOrToast(state, event, effects);
                }
                break;
            case RESTART:
                if (key == KeyDirection.CENTER) {
                    effects.add(RestartCommand.INSTANCE);
                    // This copy passes true where withPanel passes false, and it also returns to
                    // MAIN.
                    next = PlayerState.copy(state, PanelType.MAIN, null, false, false, 0, 0, false, false, 0, true,
                            null, null, null, null, null, null, 65022);
                } else if (key == KeyDirection.DOWN || key == KeyDirection.BACK) {
                    next = withPanel(state, PanelType.MAIN);
                }
                break;
            case SETTINGS:
                if (key == KeyDirection.LEFT || key == KeyDirection.RIGHT) {
                    // Focus moves to the next enabled action in the chosen direction and stays put
                    // at either end of the row.
                    Object focus = step(state.controls.settingsActions, state.settingsFocus, key == KeyDirection.RIGHT);
                    next = PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false,
                            (SettingsAction) focus, null, null, null, null, null, 64511);
                } else if (key == KeyDirection.CENTER && state.settingsFocus != null) {
                    next = runSetting(state, state.settingsFocus, effects);
                } else if (key == KeyDirection.UP || key == KeyDirection.BACK) {
                    next = withPanel(state, PanelType.MAIN);
                }
                break;
            case SIDEBAR:
                next = sidebar(state, key, effects);
                break;
            case LOADING:
                // While loading, every key except BACK is ignored.
                if (key == KeyDirection.BACK) {
                    next = exitOrToast(state, event, effects);
                }
                break;
            case COMPLETION:
                if (key == KeyDirection.LEFT || key == KeyDirection.RIGHT) {
                    // The two buttons alternate: EXIT becomes REPLAY, and anything else, including
                    // null, becomes EXIT.
                    CompletionAction focus = state.completionFocus == CompletionAction.EXIT ? CompletionAction.REPLAY
                            : CompletionAction.EXIT;
                    next = PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false, null, focus,
                            null, null, null, null, 63487);
                } else if (key == KeyDirection.CENTER) {
                    // CENTER only emits a command and leaves the state unchanged. A null focus
                    // replays.
                    effects.add(state.completionFocus == CompletionAction.EXIT ? ExitCommand.INSTANCE
                            : ReplayCommand.INSTANCE);
                } else if (key == KeyDirection.BACK) {
                    next = exitOrToast(state, event, effects);
                }
                break;
            case ERROR:
                if (key == KeyDirection.LEFT || key == KeyDirection.RIGHT) {
                    // The error buttons are stepped through the completionActions list.
                    Object focus = step(state.controls.completionActions, state.errorFocus, key == KeyDirection.RIGHT);
                    next = PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false, null, null,
                            (ErrorAction) focus, null, null, null, 61439);
                } else if (key == KeyDirection.CENTER && state.errorFocus != null) {
                    // EXIT exits, NEXT skips ahead, and any other focused action replays.
                    if (state.errorFocus == ErrorAction.EXIT) {
                        effects.add(ExitCommand.INSTANCE);
                    } else if (state.errorFocus == ErrorAction.NEXT) {
                        effects.add(NextCommand.INSTANCE);
                    } else {
                        effects.add(ReplayCommand.INSTANCE);
                    }
                } else if (key == KeyDirection.BACK) {
                    next = exitOrToast(state, event, effects);
                }
                break;
            default:
                break;
        }
        // The finalize step runs first, so normalizeState sees a panel whose focus has already
        // been repaired.
        return new ControllerResult(normalizeState(finalizeState(next)), effects);
    }

    private static PlayerState withPanel(PlayerState state, PanelType panel) {
        return PlayerState.copy(state, panel, null, false, false, 0, 0, false, false, 0, false, null, null, null, null,
                null, null, 65534);
    }

    /** Seeks 10 s per press, 40 s after a 2 s hold and 80 s after 5 s, and shows the seek hint for 1.5 s. */
    private static PlayerState seek(PlayerState state, DpadEvent event, List effects) {
        // On a non-seekable item an arrow key only reveals hidden controls and emits no command.
        if (!state.seekable || state.duration <= 0) {
            return state.panel == PanelType.HIDDEN ? withPanel(state, PanelType.MAIN) : state;
        }
        // For example, a 3000 ms hold gives a 40000 ms step, so position 100000 with RIGHT aims at
        // 140000 before bounds are applied.
        int step = event.heldMs >= 5000L ? 80000 : event.heldMs >= 2000L ? 40000 : 10000;
        boolean forward = event.key == KeyDirection.RIGHT;
        // coerceIn is given 0 and the duration as bounds, and its result is both the seek target
        // and the new position.
        int target = MediaUtils.coerceIn(state.position + (forward ? step : -step), 0, state.duration);
        effects.add(new SeekTo(target));
        effects.add(new SeekHintCommand(forward ? SeekDirection.FORWARD : SeekDirection.BACKWARD, target,
                event.time + 1500L));
        // The state switches to the PROGRESS panel at the target position.
        return PlayerState.copy(state, PanelType.PROGRESS, null, false, false, target, 0, false, false, 0, false, null,
                null, null, null, null, null, 65518);
    }

    private static PlayerState openSettings(PlayerState state) {
        return PlayerState.copy(state, PanelType.SETTINGS, null, false, false, 0, 0, false, false, 0, false, null, null,
                null, null, null, null, 65534);
    }

    private static PlayerState runSetting(PlayerState state, SettingsAction action, List effects) {
        SidePanelKind kind;
        // NEXT and MEDIA_INFO only emit a command. Every other action opens a side panel, and the
        // default case covers AUDIO.
        switch (action) {
            case NEXT:
                effects.add(NextCommand.INSTANCE);
                return state;
            case MEDIA_INFO:
                effects.add(new MenuOpenCommand(action));
                return state;
            case EPISODES:
                kind = SidePanelKind.EPISODES;
                break;
            case SPEED:
                kind = SidePanelKind.SPEED;
                break;
            case SUBTITLES:
                kind = SidePanelKind.SUBTITLES;
                break;
            default:
                kind = SidePanelKind.AUDIO;
                break;
        }
        SidePanelSection section = (SidePanelSection) state.controls.sections.get(kind);
        // A missing, disabled or empty section leaves the state unchanged.
        if (section == null || !section.enabled || section.items.isEmpty()) {
            return state;
        }
        // Focus starts on the first selected item, or on index 0 when none is selected. For
        // example, items [a, b(selected), c] give index 1.
        int index = 0;
        for (int i = 0; i < section.items.size(); i++) {
            if (((SidePanelItem) section.items.get(i)).selected) {
                index = i;
                break;
            }
        }
        // The focus also records the settings action that opened the panel, so LEFT or BACK can
        // return to it.
        return PlayerState.copy(state, PanelType.SIDEBAR, null, false, false, 0, 0, false, false, 0, false, null, null,
                null, new SidePanelFocus(section, index, action), null, null, 57342);
    }

    private static PlayerState sidebar(PlayerState state, KeyDirection key, List effects) {
        SidePanelFocus focus = state.sidebarFocus;
        // Without a focus every key is ignored, and finalizeState then moves the panel to
        // SETTINGS.
        if (focus == null) {
            return state;
        }
        List items = focus.section.items;
        if (key == KeyDirection.UP || key == KeyDirection.DOWN) {
            int direction = key == KeyDirection.DOWN ? 1 : -1;
            // The scan starts one step past the current item and skips disabled items. For
            // example, at index 1 with item 2 disabled and item 3 enabled, DOWN lands on 3. If no
            // enabled item exists in that direction, focus stays.
            for (int i = focus.index + direction; i >= 0 && i < items.size(); i += direction) {
                if (((SidePanelItem) items.get(i)).enabled) {
                    return PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false, null, null,
                            null, SidePanelFocus.copy(focus, null, i, 5), null, null, 57343);
                }
            }
            return state;
        }
        if (key == KeyDirection.CENTER) {
            // The item is read through getOrNull. The select command is emitted only for a
            // non-null enabled item, and the panel stays open either way.
            SidePanelItem item = (SidePanelItem) CollectionUtils.getOrNull(focus.index, items);
            if (item != null && item.enabled) {
                effects.add(new SidePanelSelectCommand(focus.section.kind, item.id, focus.index));
            }
            return state;
        }
        if (key == KeyDirection.LEFT || key == KeyDirection.BACK) {
            return PlayerState.copy(state, PanelType.SETTINGS, null, false, false, 0, 0, false, false, 0, false,
                    focus.settingsAction, null, null, null, null, null, 56318);
        }
        return state;
    }

    /** The first back press raises the exit toast for 2 s; a second one inside that time exits. */
    private static PlayerState exitOrToast(PlayerState state, DpadEvent event, List effects) {
        Long raisedAt = state.exitToastAt;
        // For example, with the toast raised at 10000, a BACK at 11500 (1500 < 2000) exits. A BACK
        // at 12500 instead raises a new toast that expires at 14500.
        if (raisedAt != null && event.time - raisedAt < EXIT_WINDOW_MS) {
            effects.add(ExitCommand.INSTANCE);
            return state;
        }
        effects.add(new ExitToastCommand(event.time + EXIT_WINDOW_MS));
        // The press time is stored as exitToastAt, which the next BACK press measures against.
        return PlayerState.copy(state, null, null, false, false, 0, 0, false, false, 0, false, null, null, null, null,
                event.time, null, 49151);
    }

    /** current when it is an enabled item's action, else the first enabled item's action (null when none). */
    private static Object enabledOrFirst(List items, Object current) {
        Object first = null;
        for (Object entry : items) {
            ControlItem item = (ControlItem) entry;
            // A disabled item is skipped even when its action equals current, so a disabled focus
            // is replaced.
            if (!item.enabled) {
                continue;
            }
            // Actions are compared by identity.
            if (item.action == current) {
                return current;
            }
            if (first == null) {
                first = item.action;
            }
        }
        return first;
    }

    /** The next (or previous) enabled item's action after current, or current at either end. */
    private static Object step(List items, Object current, boolean forward) {
        // If current is not found, index stays -1. Stepping forward then starts at item 0, while
        // stepping backward finds nothing and returns current.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((ControlItem) items.get(i)).action == current) {
                index = i;
                break;
            }
        }
        int direction = forward ? 1 : -1;
        for (int i = index + direction; i >= 0 && i < items.size(); i += direction) {
            ControlItem item = (ControlItem) items.get(i);
            if (item.enabled) {
                return item.action;
            }
        }
        return current;
    }
}
