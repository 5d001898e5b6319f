package unnamed;

import java.net.SocketAddress;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Tries a list of addresses in turn and takes health reports of their subchannels into account:
 * the subchannel at the current address is picked while healthy, and its failure is reported.
 */
public final class HealthAwareBalancer {
    public static final Logger LOGGER = Logger.getLogger(HealthAwareBalancer.class.getName());

    public final BalancerHelper helper;
    public final AddressIndex addressIndex;
    public final HashMap<SocketAddress, SubchannelEntry> subchannels = new HashMap<>();
    public boolean notUnderPetiole;

    public HealthAwareBalancer(BalancerHelper helper, AddressIndex addressIndex) {
        this.helper = helper;
        this.addressIndex = addressIndex;
    }

    public void onSubchannelHealthChanged(SubchannelEntry entry) {
        ConnectivityResult health = entry.healthState;
        if (health.state == ConnectivityState.READY) {
            helper.updateState(ConnectivityState.READY, new FixedPicker(new PickOutcome(entry.subchannel, DetailMessage.OK, false)));
        } else if (health.state == ConnectivityState.TRANSIENT_FAILURE) {
            helper.updateState(ConnectivityState.TRANSIENT_FAILURE, new FixedPicker(PickOutcome.withError(health.status)));
        }
    }
}
