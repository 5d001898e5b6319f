/*
 * Holds one event message and compares it by value: records with the same scheme, value, duration,
 * id and data bytes are equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

/**
 * An event message of a stream: the scheme it belongs to and its value, its duration in
 * milliseconds, its id and its data.
 */
public final class SectionRecord implements SampleMetadata {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public SectionRecord(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class test means an instance of a subclass is never equal to a SectionRecord.
        if (obj == null || SectionRecord.class != obj.getClass()) {
            return false;
        }
        SectionRecord other = (SectionRecord) obj;
        // Arrays.equals compares messageData byte by byte, not as references.
        return this.durationMs == other.durationMs && this.id == other.id && this.schemeIdUri.equals(other.schemeIdUri) && this.value.equals(other.value) && Arrays.equals(this.messageData, other.messageData);
    }

    @Override
    public int hashCode() {
        // Each long is cast to int, keeping only its low 32 bits, so ids 1 and 4294967297 hash
        // alike yet differ under equals.
        return (((this.schemeIdUri.hashCode() * 31 + this.value.hashCode()) * 31 + (int) this.durationMs) * 31 + (int) this.id) * 31 + Arrays.hashCode(this.messageData);
    }

    @Override
    public String toString() {
        // messageData is left out of the text.
        return "EMSG: scheme=" + this.schemeIdUri + ", id=" + this.id + ", durationMs=" + this.durationMs + ", value=" + this.value;
    }
}
