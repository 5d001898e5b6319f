package unnamed;

/**
 * What scheduleAutoHide does with the controls' hide task: ordinal 0 keeps it running, 1 posts it
 * again, 2 removes it.
 */
public enum AutoHideAction {
    KEEP,
    SCHEDULE,
    CANCEL
}
