package unnamed;

/**
 * Which part of the player UI is up. The activity and the reducer switch on the ordinals:
 * HIDDEN, SIDEBAR and LOADING take no focus; MAIN and PROGRESS focus the progress bar; RESTART
 * the restart button; SETTINGS the settings row; COMPLETION and ERROR the overlay buttons.
 */
public enum PanelType {
    HIDDEN,
    MAIN,
    PROGRESS,
    RESTART,
    SETTINGS,
    SIDEBAR,
    LOADING,
    COMPLETION,
    ERROR
}
