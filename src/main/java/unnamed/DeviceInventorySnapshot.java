/*
 * Value holder with final fields pairing a raw list of records with two counters, whose equality,
 * hash and text all use all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class DeviceInventorySnapshot {

    public final int codecCount;
    public final int descriptorErrors;
    public final ArrayList records;

    public DeviceInventorySnapshot(ArrayList records, int codecCount, int descriptorErrors) {
        this.codecCount = codecCount;
        this.descriptorErrors = descriptorErrors;
        this.records = records;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInventorySnapshot)) {
            return false;
        }
        DeviceInventorySnapshot other = (DeviceInventorySnapshot) obj;
        // records must be non-null, since its equals is called directly; list equality compares
        // elements in order.
        if (this.codecCount != other.codecCount || this.descriptorErrors != other.descriptorErrors || !this.records.equals(other.records)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: codecCount 2 and descriptorErrors 3 give (2*31+3)*31 = 2015, which is added to
        // the list's hash.
        return this.records.hashCode() + (((this.codecCount * 31) + this.descriptorErrors) * 31);
    }


    @Override
    public final String toString() {
        return ObjectUtil.twoFieldPrefix(this.codecCount, "DeviceInventorySnapshot(codecCount=", this.descriptorErrors, ", descriptorErrors=", ", records=").append(this.records).append(")").toString();
    }
}
