/*
 * Reports name-resolution errors to the owner's helper as TRANSIENT_FAILURE, with a FixedPicker
 * holding an error outcome; shutdown does nothing, and pickSubchannel throws AssertionError.
 */
package unnamed;

public final class FallbackLoadBalancerHelper extends LoadBalancer {
  public final LoadBalancerOwner owner;

  public FallbackLoadBalancerHelper(LoadBalancerOwner owner) {
    this.owner = owner;
  }

  @Override public void handleNameResolutionError(DetailMessage error) {
    owner.helper.updateState(
        ConnectivityState.TRANSIENT_FAILURE,
        new FixedPicker(PickOutcome.withError(error)));
  }

  @Override public void shutdown() {}

  @Override public DetailMessage pickSubchannel(PickSubchannelArgs args) {
    throw new AssertionError("real LB is called instead");
  }
}
