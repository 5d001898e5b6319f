/*
 * Immutable pair of a player state and a list of effects, compared and hashed by both fields.
 */
package unnamed;

import java.util.List;

public final class ControllerResult {
    public final List effects;
    public final PlayerState state;

    public ControllerResult(PlayerState playerState, List list) {
        this.state = playerState;
        this.effects = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControllerResult)) {
            return false;
        }
        ControllerResult controllerResult = (ControllerResult) obj;
        return Intrinsics.areEqual(this.state, controllerResult.state) && Intrinsics.areEqual(this.effects, controllerResult.effects);
    }

    public final int hashCode() {
        // This is a 31-multiplier hash of state followed by effects. Both fields must be non-null
        // here, although equals accepts nulls through areEqual.
        return this.effects.hashCode() + (this.state.hashCode() * 31);
    }

    public final String toString() {
        return "NativeVideoTvControllerResult(state=" + this.state + ", effects=" + this.effects + ")";
    }
}
