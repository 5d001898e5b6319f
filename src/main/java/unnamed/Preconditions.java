package unnamed;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throws for branches that must not be reached: an unmatched exhaustive switch, a protocol error,
 * an empty argument. Also closes the core's dialogs (dismissDialogs).
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * A switch over all known constants met a value it has no branch for.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Always throws an IOException with message, for a malformed stream.
     */
    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }

    /**
     * Always throws an IllegalArgumentException without a message.
     */
    public static void throwEmptyArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * Closes the dialogs opened for the core (VpnCoreImpl.closeDialog, and showTFADialog before
     * it shows its own). The app opens none for the core: showTFADialog only logs its URL, so
     * there is nothing to close.
     */
    public static void dismissDialogs() {
    }
}
