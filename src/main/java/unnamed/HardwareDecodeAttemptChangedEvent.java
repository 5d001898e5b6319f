/*
 * Immutable engine event reporting a hardware decode attempt state and an optional message, with
 * value equality over both fields. Equals and hashCode agree: both compare state and message, and
 * a null message is allowed in each.
 */
package unnamed;

public final class HardwareDecodeAttemptChangedEvent implements EngineEvent {
    public final HardwareAttemptState state;
    public final String message;

    @Override
    public final String toString() {
        return "HardwareDecodeAttemptChanged(state=" + this.state + ", message=" + this.message + ")";
    }

    @Override
    public final int hashCode() {
        // Combines as state hash times 31 plus message hash, with 0 used for a null message; e.g.
        // state hash 2 and a null message give 62.
        int result = this.state.hashCode();
        return (this.message == null ? 0 : this.message.hashCode()) + result * 0x1F;
    }

    @Override
    public final boolean equals(Object other) {
        // State is compared by reference and message through a null-aware equality check.
        if(this != other) {
            if((other instanceof HardwareDecodeAttemptChangedEvent)) {
                if(this.state != ((HardwareDecodeAttemptChangedEvent)other).state) {
                    return false;
                }
                return Intrinsics.areEqual(this.message, ((HardwareDecodeAttemptChangedEvent)other).message);
            }
            return false;
        }
        return true;
    }

    public HardwareDecodeAttemptChangedEvent(HardwareAttemptState state, String message) {
        this.state = state;
        this.message = message;
    }
}
