package unnamed;

/** A function of one argument; a scan reports its progress through it. */
public interface Function1 {
    Object invoke(Object value);
}
