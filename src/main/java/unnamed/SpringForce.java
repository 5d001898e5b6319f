package unnamed;

/**
 * The spring of a physics animation: where it rests, and how close in value and how slow it must
 * be to count as at rest.
 */
public final class SpringForce {
    public double finalPosition;
    public float valueThreshold;
    public float velocityThreshold;
}
