/*
 * Task singleton whose invoke() returns System.nanoTime(), described as a zero-argument function
 * reference to that method.
 */
package unnamed;

public final class NanoTimeFunction extends FunctionReferenceBase implements Task {
  public static final NanoTimeFunction INSTANCE = new NanoTimeFunction(0, System.class, "nanoTime", "nanoTime()J", 0);

  public NanoTimeFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public Object invoke() {
    return java.lang.System.nanoTime();
  }
}
