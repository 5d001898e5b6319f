package unnamed;

/** The named values an attribute may give by index (the enum of attr easing in res/values/attrs.xml). */
public final class ValueNames {
    public static final String[] NAMES = {"standard", "accelerate", "decelerate", "linear"};
}
