/*
 * Pairs a connectivity state with a DetailMessage status that is never null. ofState builds
 * results for non-failure states with the OK status. equals, hashCode and toString use both
 * fields.
 */
package unnamed;

public final class ConnectivityResult {
    public final ConnectivityState state;
    public final DetailMessage status;

    public ConnectivityResult(ConnectivityState connectivityState, DetailMessage detailMessage) {
        this.state = connectivityState;
        CoreHelpers.requireNonNullNamed(detailMessage, "status is null");
        this.status = detailMessage;
    }

    public static ConnectivityResult ofState(ConnectivityState connectivityState) {
        // Transient failures are rejected here because this factory always attaches the OK status,
        // and a failure needs a different status.
        CoreHelpers.requireCondition("state is TRANSIENT_ERROR. Use forError() instead", connectivityState != ConnectivityState.TRANSIENT_FAILURE);
        return new ConnectivityResult(connectivityState, DetailMessage.OK);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectivityResult)) {
            return false;
        }
        ConnectivityResult connectivityResult = (ConnectivityResult) obj;
        ConnectivityState connectivityState = this.state;
        ConnectivityState connectivityState2 = connectivityResult.state;
        if (!connectivityState.equals(connectivityState2)) {
            return false;
        }
        DetailMessage detailMessage = this.status;
        detailMessage.getClass();
        DetailMessage detailMessage2 = connectivityResult.status;
        // Statuses are compared by reference, so two results are equal only when they share the
        // same DetailMessage instance, for example both built by ofState with DetailMessage.OK.
        return detailMessage == detailMessage2;
    }

    public final int hashCode() {
        return this.state.hashCode() ^ this.status.hashCode();
    }

    public final String toString() {
        DetailMessage detailMessage = this.status;
        boolean isOk = detailMessage.isOk();
        ConnectivityState connectivityState = this.state;
        // An OK status prints only the state; any other status is appended in parentheses, as
        // "STATE(status)".
        if (isOk) {
            return connectivityState.toString();
        }
        return connectivityState + "(" + detailMessage + ")";
    }
}
