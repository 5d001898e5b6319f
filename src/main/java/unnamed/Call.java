package unnamed;

/**
 * A pending piece of work that DelayedAction steps on its handler: it can be marked ready, asked
 * to update itself, and, until released, hand control back to its callback.
 */
public abstract class Call {
    public boolean ready;
    public boolean released;
    public Listener callback;

    /** Brings the call's state up to date; run by DelayedAction mode 1. */
    public abstract void update();

    /** Told that the call can continue. */
    public interface Listener {
        void onContinue(Call call);
    }
}
