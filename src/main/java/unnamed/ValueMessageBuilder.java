/*
 * Builds ValueMessage, which has five optional fields: number, text, label, enabled and visible.
 * Each field has a presence bit in bitField, set by stream parsing or by merging from another
 * message. buildPartial writes default values first, then copies only the fields whose bit is set
 * and carries those bits into the message.
 */
package unnamed;

import java.io.Serializable;

public final class ValueMessageBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {

  /**
   * Presence mask: 1 number, 2 text, 4 label, 8 enabled, 16 visible.
   */
  public int bitField;
  public int number;
  /**
   * Holds a String when set by the constructor or by readString.
   */
  public Serializable text;
  public Serializable label;
  public boolean enabled;
  public boolean visible;

  public ValueMessageBuilder() {
    // The empty strings keep text and label non-null before any value is set.
    this.text = "";
    this.label = "";
  }

  @Override
  public final MessageLite build() {
    ValueMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractBuilder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final ValueMessage buildPartial() {
    ValueMessage result = new ValueMessage(this);
    // Collects the bits actually copied. For example, bitField 5 copies number and label, so i
    // becomes 1 | 4 = 5 and the message gets those two bits.
    int i = 0;
    // Defaults are written first, so unset fields in the message hold 0, an empty string or false.
    result.number = 0;
    result.text = "";
    result.label = "";
    result.enabled = false;
    result.visible = false;
    result.memoizedSize = -1;
    int bitField = this.bitField;
    if (bitField != 0) {
      if ((bitField & 1) != 0) {
        result.number = this.number;
        i = 1;
      }
      if ((bitField & 2) != 0) {
        result.text = this.text;
        i |= 2;
      }
      if ((bitField & 4) != 0) {
        result.label = this.label;
        i |= 4;
      }
      if ((bitField & 8) != 0) {
        result.enabled = this.enabled;
        i |= 8;
      }
      if ((bitField & 16) != 0) {
        result.visible = this.visible;
        i |= 16;
      }
      // The bits are ORed into whatever the ValueMessage constructor left in bitField.
      result.bitField |= i;
    }
    onBuilt();
    return result;
  }

  @Override
  public final Message getDefaultMessageInstance() {
    return ValueMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final MessageDescriptor getDescriptorForType() {
    return ValueDescriptors.valueDescriptor;
  }

  public final void mergeFromMessage(ValueMessage other) {
    // Merging the default instance returns early, which skips the unknown fields and onChanged.
    if (other == ValueMessage.DEFAULT_INSTANCE) {
      return;
    }
    // Only fields present in other overwrite this builder. number's presence is read from mask 1
    // directly, while the other fields use has methods.
    if ((other.bitField & 1) != 0) {
      this.number = other.number;
      this.bitField |= 1;
      onChanged();
    }
    if (other.hasText()) {
      this.text = other.text;
      this.bitField |= 2;
      onChanged();
    }
    if (other.hasLabel()) {
      this.label = other.label;
      this.bitField |= 4;
      onChanged();
    }
    if (other.hasEnabled()) {
      this.enabled = other.enabled;
      this.bitField |= 8;
      onChanged();
    }
    if (other.hasVisible()) {
      this.visible = other.visible;
      this.bitField |= 16;
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    // onChanged runs once more even when no field was present.
    onChanged();
  }

  public final void mergeFromStream(CodedInput input, ExtensionRegistry2 extensionRegistry) {
    try {
      // getClass throws NullPointerException for a null registry before any input is read.
      extensionRegistry.getClass();
      boolean done = false;
      try {
        // makes the catch below legal for the compiler
        if (false) {
          throw (InvalidProtocolBufferException) null;
        }
        // Loops until tag 0 at the end of input, or until parseUnknownField declines a tag.
        while (!done) {
          int tag;
          tag = input.readTag();
           switch (tag) {
              case 0:
                done = true;
                break;
              // Tags are field number << 3 | wire type. So 8 is field 1 varint, 18 is field 2
              // length-delimited, 26 is field 3 length-delimited, 40 is field 5 varint and 48 is
              // field 6 varint.
              case 8:
                // A repeated tag overwrites the earlier value, so the last occurrence in the
                // stream wins.
                this.number = input.readInt32();
                this.bitField |= 1;
                break;
              case 18:
                this.text = input.readString();
                this.bitField |= 2;
                break;
              case 26:
                this.label = input.readString();
                this.bitField |= 4;
                break;
              case 40:
                this.enabled = input.readBool();
                this.bitField |= 8;
                break;
              case 48:
                this.visible = input.readBool();
                this.bitField |= 16;
                break;
              default:
                // Other tags are kept as unknown fields, and a false result from parseUnknownField
                // ends parsing.
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
            }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // Runs on failure too, so fields read before the error stay set along with their bits.
        onChanged();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final FieldAccessorTable internalGetFieldAccessorTable() {
    FieldAccessorTable table = ValueDescriptors.valueFieldAccessorTable;
    table.initialize(ValueMessage.class, ValueMessageBuilder.class);
    return table;
  }

  @Override
  public final boolean isInitialized() {
    // There are no required fields, so this is always true.
    return true;
  }

  @Override
  public final AbstractBuilder mergeFromMessage(Message message) {
    // A ValueMessage uses the field-wise merge above, and any other message goes to the superclass
    // merge.
    if (message instanceof ValueMessage) {
      mergeFromMessage((ValueMessage)message);
      return this;
    } else {
      super.mergeFromMessage(message);
      return this;
    }
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return ValueMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
    // Both stream entry points delegate to mergeFromStream and return this builder.
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final ProtoMessageBuilder mergeFrom(Message message) {
    if (message instanceof ValueMessage) {
      mergeFromMessage((ValueMessage)message);
      return this;
    } else {
      super.mergeFromMessage(message);
      return this;
    }
  }

  /**
   * Unlike the no-argument constructor, this one leaves text and label null until a value is set.
   */
  public ValueMessageBuilder(BuilderParent parent) {
    super(parent);
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
