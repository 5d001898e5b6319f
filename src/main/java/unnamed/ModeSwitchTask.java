package unnamed;

/** Switches a renderer to mode 3 once its state is ready (ObfuscatedRunnableTask kind 3). */
public final class ModeSwitchTask {
    public final State state;
    public final Owner owner;

    public ModeSwitchTask(State state, Owner owner) {
        this.state = state;
        this.owner = owner;
    }

    /** Whether the renderer may switch yet. */
    public static final class State {
        public volatile boolean ready;
    }

    /** The holder of the renderer to switch. */
    public static final class Owner {
        public final Renderer renderer;

        public Owner(Renderer renderer) {
            this.renderer = renderer;
        }
    }

    /** Something drawn in one of several modes. */
    public interface Renderer {
        void setMode(int mode, boolean animate);
    }
}
