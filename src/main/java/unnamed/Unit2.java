package unnamed;

/**
 * The single "no value" result that functions return when they only act.
 */
public final class Unit2 {
    public static final Unit2 INSTANCE = new Unit2();

    private Unit2() {
    }
}
