package unnamed;

/**
 * Called by the messenger server (CallbackHandler kind 2) after a message whose key has a
 * subscriber in MessengerRegistry. The call carries no data and the app registers no subscriber,
 * so there is nothing for it to do.
 */
public final class MessengerHooks {
    private MessengerHooks() {
    }

    public static void onServerMessage() {
    }
}
