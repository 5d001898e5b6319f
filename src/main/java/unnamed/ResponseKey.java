package unnamed;

import java.util.Objects;

/** Finds an extension by the message type it extends and its field number. */
public final class ResponseKey {
    public final MessageDescriptor descriptor;
    public final int number;

    public ResponseKey(MessageDescriptor descriptor, int number) {
        this.descriptor = descriptor;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResponseKey && ((ResponseKey) other).descriptor == this.descriptor && ((ResponseKey) other).number == this.number;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.descriptor) * 65535 + this.number;
    }
}
