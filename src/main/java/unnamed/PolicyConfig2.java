package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Holds a policy name and its raw config map, with value equality over both fields and a debug
 * string that lists both.
 */
public final class PolicyConfig2 {
    public final String policyName;
    public final Map rawConfigValue;

    /**
     * Both arguments are null-checked here, so equals and hashCode can use them without further
     * guards.
     */
    public PolicyConfig2(String str, Map map) {
        CoreHelpers.requireNonNullNamed(str, "policyName");
        this.policyName = str;
        CoreHelpers.requireNonNullNamed(map, "rawConfigValue");
        this.rawConfigValue = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PolicyConfig2)) {
            return false;
        }
        PolicyConfig2 policyConfig = (PolicyConfig2) obj;
        return this.policyName.equals(policyConfig.policyName) && this.rawConfigValue.equals(policyConfig.rawConfigValue);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hash and equality
        // consistent.
        return Objects.hash(this.policyName, this.rawConfigValue);
    }

    @Override
    public final String toString() {
        ToStringHelper writer = ToStringHelper.of(this);
        writer.add(this.policyName, "policyName");
        writer.add(this.rawConfigValue, "rawConfigValue");
        return writer.toString();
    }
}
