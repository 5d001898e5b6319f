/*
 * Immutable record of one packet: its position, pts, dts, type and payload bytes. Equality,
 * hashing and text all use the payload's contents rather than the array reference.
 */
package unnamed;

import java.util.Arrays;

public final class SupPacket
{
    public final byte[] data;
    public final long dts;
    public final long position;
    public final long pts;
    public final int type;
    
    public SupPacket(final long position, final long pts, final long dts, final int type, final byte[] data) {
        this.position = position;
        this.pts = pts;
        this.dts = dts;
        this.type = type;
        this.data = data;
    }
    
    @Override
    public final int hashCode() {
        final long position = this.position;
        final long pts = this.pts;
        final long dts = this.dts;
        // Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does.
        // The results are combined with type and the array's content hash in a chain of
        // multiplications by 31.
        return ((((int)(position ^ position >>> 32) * 31 + (int)(pts ^ pts >>> 32)) * 31 + (int)(dts ^ dts >>> 32)) * 31 + this.type) * 31 + Arrays.hashCode(this.data);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof SupPacket)) {
                return false;
            }
            final SupPacket supPacket = (SupPacket)o;
            // data is compared by content.
            if (this.position != supPacket.position || this.pts != supPacket.pts || this.dts != supPacket.dts || this.type != supPacket.type || !Arrays.equals(this.data, supPacket.data)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final String toString() {
        // Payload bytes are printed as a bracketed, comma-separated list of signed values.
        final String string = Arrays.toString(this.data);
        final StringBuilder n = ObjectUtil.startLongBuilder(this.position, "SupPacket(position=", ", pts=");
        n.append(this.pts);
        n.append(", dts=");
        n.append(this.dts);
        n.append(", type=");
        n.append(this.type);
        n.append(", data=");
        n.append(string);
        n.append(")");
        return n.toString();
    }
}
