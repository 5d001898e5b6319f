package unnamed;

/** A clock read as a function; DEFAULT gives System.nanoTime. */
public final class ClockFunction {
    public static final ClockFunction DEFAULT = new ClockFunction();

    public Object invoke() {
        return System.nanoTime();
    }
}
