package unnamed;

/** Where a spring is after a step: its value and its velocity (units per second). */
public final class ValueVelocity {
    public float value;
    public float velocity;
}
