package unnamed;

/**
 * Mutable transition entry holding an animation id, an owning fragment, four animation ints and
 * two lifecycle states. The two-argument constructor makes a real entry and the three-argument one
 * a placeholder; both set previous and next state to RESUMED.
 */
public final class TransitionState {
    public int AnimAppearance;
    public int Animation;
    public int AnimDisappearance;
    public int PopAnimation;
    public int animationId;
    public Fragment appearanceOwner;
    public boolean isPlaceholder;
    public LifecycleState nextState;
    public LifecycleState previousState;

    /**
     * Leaves every field at its default: zero ids, a null fragment and null states.
     */
    public TransitionState() {
    }

    public TransitionState(int i, Fragment part) {
        this.animationId = i;
        this.appearanceOwner = part;
        this.isPlaceholder = false;
        LifecycleState resumed = LifecycleState.RESUMED;
        this.nextState = resumed;
        this.previousState = resumed;
    }

    public TransitionState(int i, Fragment part, int i2) {
        this.animationId = i;
        this.appearanceOwner = part;
        this.isPlaceholder = true;
        LifecycleState resumed = LifecycleState.RESUMED;
        this.nextState = resumed;
        this.previousState = resumed;
    }
}
