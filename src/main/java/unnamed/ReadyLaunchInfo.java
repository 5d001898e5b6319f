/*
 * Value object for a launch, holding url, origin and deployTime, with equals, hashCode and
 * toString all built over those three fields.
 */
package unnamed;

public final class ReadyLaunchInfo {
    public final String url;
    public final String origin;
    public final String deployTime;

    public ReadyLaunchInfo(String url, String origin, String deployTime) {
        // A null deployTime throws NullPointerException here; url and origin are not checked.
        deployTime.getClass();
        this.url = url;
        this.origin = origin;
        this.deployTime = deployTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReadyLaunchInfo) {
                ReadyLaunchInfo other = (ReadyLaunchInfo) obj;
                // url and origin are compared with equals on this instance's fields, so they must
                // be non-null when compared.
                if (!this.url.equals(other.url) || !this.origin.equals(other.origin) || !Intrinsics.areEqual(this.deployTime, other.deployTime)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the url hash times 31 with origin, then adds deployTime's hash, so equal fields
        // give equal hashes.
        return this.deployTime.hashCode() + ObjectUtil.mixHash(this.origin, this.url.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces the form ReadyLaunch(url=…, origin=…, deployTime=…).
        return ObjectUtil.appendTail(StringPadder.concatBuilder("ReadyLaunch(url=", this.url, ", origin=", this.origin, ", deployTime="), this.deployTime, ")");
    }
}
