/*
 * Collects seconds and nanos for a Timestamp and copies them into a new TimestampMessage when
 * built. The values are set directly, merged from another message, or read field by field from
 * coded input.
 */
package unnamed;

import java.io.IOException;

/**
 * Builds a TimestampMessage.
 */
public final class TimestampBuilder extends AbstractMessageBuilder {
    public long seconds;
    public int nanos;

    public TimestampBuilder() {
    }

    public TimestampBuilder(BuilderParent parent) {
        super(parent);
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return TimestampMessage.getDescriptor();
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return TimestampMessage.table();
    }

    @Override
    public TimestampMessage getDefaultInstanceForType() {
        return TimestampMessage.DEFAULT_INSTANCE;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public TimestampMessage build() {
        // Every field is optional, so building never fails and simply returns the partial result.
        return buildPartial();
    }

    @Override
    public TimestampMessage buildPartial() {
        TimestampMessage result = new TimestampMessage(this);
        result.seconds = seconds;
        result.nanos = nanos;
        onBuilt();
        return result;
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        if (other instanceof TimestampMessage) {
            return mergeFrom((TimestampMessage) other);
        }
        return super.mergeFromMessage(other);
    }

    public TimestampBuilder mergeFrom(TimestampMessage other) {
        // Zero is the default, so a zero field in other counts as unset and leaves this builder's
        // value alone.
        if (other.seconds != 0L) {
            seconds = other.seconds;
        }
        if (other.nanos != 0) {
            nanos = other.nanos;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public TimestampBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input; 8 is field 1 and 16 is field 2, both varints
                // (field number shifted left three bits, wire type 0).
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    seconds = input.readInt64();
                } else if (tag == 16) {
                    nanos = input.readInt32();
                } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                    return this;
                }
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked because the method declares none; onChanged
            // still runs in finally either way.
            throw BaseParser.throwUndeclared(e);
        } finally {
            onChanged();
        }
    }
}
