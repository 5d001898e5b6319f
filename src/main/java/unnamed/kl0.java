package unnamed;

/** A function of one argument, kept under its short name; a scan reports its progress through it. */
public interface kl0 {
    Object invoke(Object value);
}
