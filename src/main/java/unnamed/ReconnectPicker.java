package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** For an idle subchannel: the first pick starts reconnecting; calls wait (no result) meanwhile. */
public final class ReconnectPicker extends Picker {
    public final SimpleBalancer balancer;
    public final AtomicBoolean requested = new AtomicBoolean();

    public ReconnectPicker(SimpleBalancer balancer) {
        this.balancer = balancer;
    }

    @Override
    public PickOutcome pickSubchannel(PickArgs args) {
        if (requested.compareAndSet(false, true)) {
            balancer.reconnect();
        }
        return PickOutcome.NO_RESULT;
    }
}
