/*
 * Builds Payload messages with two int fields and tracks which ones are set in a bit field, where
 * bit 0 marks the first value and bit 1 the second. Values come from this builder's own fields,
 * from merging another Payload, or from parsing protobuf wire data. buildPartial copies only the
 * set fields, with matching presence bits, into a new Payload, and build adds the result's
 * initialization check on top.
 */
package unnamed;

  public  final class MessageBuilder extends
      AbstractMessageBuilder implements
      ProtoMessageOrBuilder {
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      FieldAccessorTable table = ValueDescriptors.payloadFieldAccessorTable;
      table.initialize(
              Payload.class, MessageBuilder.class);
      return table;
    }

    public MessageBuilder() {

    }

    public MessageBuilder(
        BuilderParent parent) {
      super(parent);

    }

    @Override
    public MessageDescriptor
        getDescriptorForType() {
      return ValueDescriptors.payloadDescriptor;
    }

    @Override
    public Message getDefaultInstanceForType() {
      return Payload.DEFAULT_INSTANCE;
    }

    @Override
    public Message build() {
      Payload result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Payload buildPartial() {
      Payload result = new Payload(this);
      int from_bitField = bitField;
      result.firstValue = 0;
      result.secondValue = 0;
      int m1 = (int) -1;
      result.memo = m1;
      int to_bitField = 0;
      // With no bits set, the new message keeps zero for both values and gets no presence bits.
      // For example, bitField 2 copies only secondValue and sets bit 1 on the result.
      if (from_bitField != 0) {
        if ((from_bitField & 1) != 0) {
          result.firstValue = firstValue;
          to_bitField |= 1;
        }
        if ((from_bitField & (1 << 1)) != 0) {
          result.secondValue = secondValue;
          to_bitField |= (1 << 1);
        }
        result.bitField |= to_bitField;
      }
      onBuilt();
      return result;
    }

    @Override
    public AbstractBuilder mergeFrom(Message other) {
      if (other instanceof Payload) {
        mergeFrom((Payload)other);
        return this;
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public void mergeFrom(Payload other) {
      // Merging the default instance changes nothing and skips the change notification.
      if (other == Payload.DEFAULT_INSTANCE) return;
      // Only fields present in the other message overwrite this builder's values; absent fields
      // are left as they are.
      if ((other.bitField & 1) != 0) {
        firstValue = other.firstValue;
        bitField |= 1;
        onChanged();
      }
      if (other.hasSecondValue()) {
        secondValue = other.secondValue;
        bitField |= (1 << 1);
        onChanged();
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public AbstractBuilder
        mergeFromInput(CodedInput input,
                     ExtensionRegistry2
                         extensionRegistry) {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    // Reads tagged fields until the end of input or an unhandled unknown field.
    public void
        mergeFromStream(CodedInput input,
                     ExtensionRegistry2
                         extensionRegistry) {
      try {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 marks the end of input. Tags 8 and 16 are fields 1 and 2 in varint wire
              // type, since a tag is the field number shifted left by three plus the wire type.
              case 0:
                done = true;
                break;
              case 8: {
                firstValue = input.readInt32();
                bitField |= 1;
                break;
              }
              case 16: {
                secondValue = input.readInt32();
                bitField |= (1 << 1);
                break;
              }
              default: {
                // Unknown tags go to the parent parser, and a false return from it stops reading.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Protocol errors are unwrapped to their underlying IOException where one exists. The
          // finally block still signals a change, so fields read before the failure are reported.
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }

    public int bitField;
    public int firstValue;
    public int secondValue;

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
