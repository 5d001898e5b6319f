package unnamed;

/** Turns a corner size into another (ll2.g passes each of a shape's four sizes through it). */
public interface kl2 {
    ru m(ru size);
}
