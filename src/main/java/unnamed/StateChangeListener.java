/*
 * Routes connectivity-state updates to one of four behaviours chosen by kind, casting target and
 * delegate to different types in each. Kind 0 fans an update out, kind 1 records it and forwards
 * it unless suppressed, and kind 2 stores a health state on a subchannel entry. Every other kind
 * drives a single-subchannel balancer, turning each state into a picker that is published through
 * the balancer's helper.
 */
package unnamed;

import java.util.logging.Level;

/**
 * Handles connectivity state updates; {@code kind} selects how the update is dispatched.
 */
public final class StateChangeListener implements StateListener {
  /**
   * Fixed at construction; it decides how target and delegate are cast in onStateChange, so a
   * mismatched pair fails there with ClassCastException.
   */
  public final int kind;
  public final Object target;
  public Object delegate;

    public StateChangeListener(Object target, int kind, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

  @Override
  public final void onStateChange(ConnectivityResult newState) {
    switch (kind) {
        // The delegate is told first, so it sees each update before the relay's downstream
        // listener does.
        case 0:
        ((StateListener) delegate).onStateChange(newState);
        ((StateRelay) target).downstream.onStateChange(newState);
            break;
        // The state is stored even while suppressed, so lastState always holds the most recent
        // update.
        case 1:
            ((SuppressibleListener) target).lastState = newState;
            if (!((SuppressibleListener) target).suppressed) {
                ((StateListener) delegate).onStateChange(newState);
            }
            break;
        case 2:
            SubchannelEntry sc = (SubchannelEntry) delegate;
            AddressIndex s = ((HealthAwareBalancer) target).addressIndex;

            HealthAwareBalancer balancer = (HealthAwareBalancer) target;
            if (balancer.notUnderPetiole) {
                HealthAwareBalancer.LOGGER.log(Level.WARNING, "Ignoring health status {0} for subchannel {1} as this is not under a petiole "
                        + "policy", new Object[]{newState, sc.subchannel});
            } else {
                HealthAwareBalancer.LOGGER.log(Level.FINE, "Received health status {0} for subchannel {1}", new Object[]{newState, sc.subchannel});
                sc.healthState = newState;
                // Identity comparison: only the entry at the index's current position triggers the
                // balancer callback. Updates for other entries are stored silently, and an invalid
                // index suppresses notification entirely.
                if (s.isValid() && sc == balancer.subchannels.get(s.current())) {
                    balancer.onSubchannelHealthChanged(sc);
                }
            }
            break;
        default:
            SimpleBalancer subchannel = (SimpleBalancer) target;
            BalancerHelper delayedTransport = subchannel.helper;
            Subchannel stateListener = ((Subchannel) delegate);
            ConnectivityState newSubchannelState = newState.state;
            // A shut-down subchannel produces no picker and leaves currentState unchanged.
            if (newSubchannelState == ConnectivityState.SHUTDOWN) {
                return;
            }
            // The lost connection is reported to the helper before any picker change.
            if (newSubchannelState == ConnectivityState.TRANSIENT_FAILURE || newSubchannelState == ConnectivityState.IDLE) {
                delayedTransport.onConnectionLost();
            }
            // While already failed, CONNECTING is ignored and IDLE starts a reconnect instead of
            // publishing a picker, so the failure picker stays in place until another state
            // arrives.
            if (subchannel.currentState == ConnectivityState.TRANSIENT_FAILURE) {
                if (newSubchannelState == ConnectivityState.CONNECTING) {
                    return;
                }
                if (newSubchannelState == ConnectivityState.IDLE) {
                    subchannel.reconnect();
                    return;
                }
            }

            Picker picker;
            // Dispatches on the declaration order of ConnectivityState.
            switch (newSubchannelState.ordinal()) {
                // The picker yields the empty outcome.
                case 0:
                    picker = new FixedPicker(PickOutcome.NO_RESULT);
                    break;
                // The reporting subchannel becomes the fixed pick with OK status, after being
                // checked against null.
                case 1:
                    CoreHelpers.requireNonNullMessage(stateListener, "subchannel");
                    PickOutcome readyPick = new PickOutcome(stateListener, DetailMessage.OK, false);
                    picker = new FixedPicker(readyPick);
                    break;
                // Picks fail with the status carried by the update.
                case 2:
                    PickOutcome errorPicker = PickOutcome.withError(newState.status);
                    picker = new FixedPicker(errorPicker);
                    break;
                // This picker is handed the balancer itself rather than a fixed outcome.
                case 3:
                    picker = new ReconnectPicker(subchannel);
                    break;
                default:
                    Checks.failWithValue(newSubchannelState, "Unsupported state:");
                    return;
            }
            // Recorded only after a picker was built, so the early returns above leave
            // currentState as it was.
            subchannel.currentState = newSubchannelState;
            delayedTransport.updateState(newSubchannelState, picker);
    }

  }

    /**
     * Leaves delegate null, yet kind 2 reads the subchannel entry from delegate, so it must be
     * assigned before the first update.
     */
    public StateChangeListener(HealthAwareBalancer target) {
        this.kind = 2;
        this.target = target;
    }
}
