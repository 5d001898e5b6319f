package unnamed;

/**
 * The spring of a physics animation: where it rests, how stiff and damped it is, and how close in
 * value and how slow it must be to count as at rest.
 */
public final class SpringForce {
    public double finalPosition;
    public float valueThreshold;
    public float velocityThreshold;
    /** sqrt(stiffness): a medium stiffness of 1500 by default. */
    public double naturalFreq = Math.sqrt(1500.0);
    /** Below 1 the spring bounces; 1 settles fastest without bouncing. */
    public double dampingRatio = 0.5;

    /** The value and velocity after deltaMs, starting from value and velocity (damped harmonic motion). */
    public ValueVelocity computeState(float value, float velocity, long deltaMs) {
        double t = deltaMs / 1000.0;
        double x0 = value - this.finalPosition;
        double w = this.naturalFreq;
        double z = this.dampingRatio;
        double x;
        double v;
        if (z > 1.0) {
            double root = Math.sqrt(z * z - 1.0);
            double r1 = -w * (z - root);
            double r2 = -w * (z + root);
            double b = (r1 * x0 - velocity) / (r1 - r2);
            double a = x0 - b;
            x = a * Math.exp(r1 * t) + b * Math.exp(r2 * t);
            v = a * r1 * Math.exp(r1 * t) + b * r2 * Math.exp(r2 * t);
        } else if (z == 1.0) {
            double b = velocity + w * x0;
            x = (x0 + b * t) * Math.exp(-w * t);
            v = (b - w * (x0 + b * t)) * Math.exp(-w * t);
        } else {
            double wd = w * Math.sqrt(1.0 - z * z);
            double a = x0;
            double b = (z * w * x0 + velocity) / wd;
            double decay = Math.exp(-z * w * t);
            x = decay * (a * Math.cos(wd * t) + b * Math.sin(wd * t));
            v = -z * w * x + decay * (-wd * a * Math.sin(wd * t) + wd * b * Math.cos(wd * t));
        }
        ValueVelocity state = new ValueVelocity();
        state.value = (float) (x + this.finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
