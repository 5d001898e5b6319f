package unnamed;

/** Makes name resolvers for the "dns" scheme. */
public abstract class ResolverProvider {
}
