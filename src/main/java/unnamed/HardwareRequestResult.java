package unnamed;

/**
 * Outcome of a manual request for hardware video decoding. The activity shows nothing for
 * STARTED (ordinal 0) and a toast for each other outcome.
 */
public enum HardwareRequestResult {
    STARTED,
    ALREADY_HARDWARE,
    IN_PROGRESS,
    UNAVAILABLE,
    ALREADY_ATTEMPTED
}
