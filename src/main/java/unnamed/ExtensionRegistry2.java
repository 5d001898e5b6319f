package unnamed;

/**
 * The extensions a parser may meet, passed down through every nested parse. EMPTY knows none;
 * ExtensionRegistry is the one that holds some.
 */
public class ExtensionRegistry2 {
    public static final ExtensionRegistry2 EMPTY = new ExtensionRegistry2();
}
