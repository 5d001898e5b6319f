/*
 * A metadata entry that carries only an alternate group id. It writes nothing and has no format or
 * payload, and equality, hashing and printing depend on groupId alone.
 */
package unnamed;

public final class Mp4AlternateGroup implements SampleMetadata {
    public final int groupId;

    @Override
    public void writeTo(MetadataBuilder builder) {
    }

    @Override
    public Format getFormat() {
        return null;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Mp4AlternateGroup) {
            Mp4AlternateGroup other = (Mp4AlternateGroup) obj;
            return this.groupId == other.groupId;
        }
        return false;
    }

    /**
     * Equal ids give equal hashes, which keeps this consistent with equals.
     */
    public int hashCode() {
        return this.groupId;
    }

    public String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
