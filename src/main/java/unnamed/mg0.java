package unnamed;

/**
 * A source DispatchingCallback's last kind passes through, wrapping layout-node sources.
 */
public interface mg0 {
}
