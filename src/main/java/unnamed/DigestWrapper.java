/*
 * Pairs a MessageDigest with a ProviderState of its own. The state is created per instance and
 * returned through the StateProvider interface.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestWrapper implements StateProvider {

    public final MessageDigest digest;

    public final ProviderState state = new ProviderState();

    public DigestWrapper(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override // unnamed.StateProvider
    public final ProviderState getState() {
        return this.state;
    }
}
