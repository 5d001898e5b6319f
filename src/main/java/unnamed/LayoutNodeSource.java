package unnamed;

/**
 * A source that belongs to a layout node; DispatchingCallback hands out a GuardedSource for it.
 */
public class LayoutNodeSource implements mg0 {
}
