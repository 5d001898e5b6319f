/*
 * Builder for TextMessage with four strings, id, title, summary and url, each empty by default.
 * Bits 1, 2, 4 and 8 of bitField0 record which of them were set here, and buildPartial copies only
 * those into a new message. In the message only url keeps a presence bit; the other three count as
 * present when non-empty, which is how mergeFromMessage chooses what to take. Values arrive
 * through mergeFromMessage or mergeFromStream, and most overrides only cast the base result to
 * this builder type.
 */
package unnamed;

public final class TextMessageBuilder extends GeneratedMessageBuilder
    implements ProtoMessageOrBuilder {

  public int bitField0;
  public String id;

  public String title;

  public String summary;

  public String url;

  public TextMessageBuilder() {
    super(null);
    id = "";
    title = "";
    summary = "";
    url = "";
  }

  @Override
  public GeneratedMessageBuilder addRepeatedField(
      FieldDescriptor field, Object value) {
    return (TextMessageBuilder) super.addRepeatedField(field, value);
  }
  @Override
  public MessageLite build() {
    TextMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractBuilder.newUninitializedMessageException(result);
    }
    return result;
  }
  @Override
  public GeneratedMessageBuilder clear() {
    super.clear();
    // The bits are zeroed along with the strings, so buildPartial after clear gives all-empty
    // fields.
    bitField0 = 0;
    id = "";
    title = "";
    summary = "";
    url = "";
    return this;
  }

  @Override
  public GeneratedMessageBuilder clearField(
      FieldDescriptor field) {
    return (TextMessageBuilder) super.clearField(field);
  }
  @Override
  public GeneratedMessageBuilder clearOneof(
      OneofDescriptor oneof) {
    return (TextMessageBuilder) super.clearOneof(oneof);
  }
  @Override
  public GeneratedMessageBuilder clone() {
    return (TextMessageBuilder) super.clone();
  }
  @Override
  public TextMessage buildPartial() {
    // Every field starts empty and is overwritten only when its bit is set.
    TextMessage result = new TextMessage(this);
    result.id = "";
    result.title = "";
    result.summary = "";
    result.url = "";
    result.memoizedIsInitialized = -1;
    int from_bitField0_ = bitField0;
    if (from_bitField0_ != 0) {
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 1) != 0) {
        result.id = id;
      }
      if ((from_bitField0_ & 2) != 0) {
        result.title = title;
      }
      if ((from_bitField0_ & 4) != 0) {
        result.summary = summary;
      }
      // Builder bit 8 becomes message bit 1; for example bitField0 = 9 copies id and url and sets
      // only result bit 1.
      if ((from_bitField0_ & 8) != 0) {
        result.url = url;
        to_bitField0_ |= 1;
      }
      result.bitField0 = result.bitField0 | to_bitField0_;
    }
    onBuilt();
    return result;
  }
  @Override
  public Message getDefaultMessageInstance() {
    return TextMessage.defaultInstance;
  }
  @Override
  public MessageDescriptor getDescriptorForType() {
    return AppDescriptors.domainEntryDescriptor;
  }
  /**
   * A non-empty string in other replaces ours, and an empty one leaves ours alone, so merging
   * never clears id, title or summary. url is taken whenever other marks it present, even when it
   * is empty.
   */
  public void mergeFromMessage(TextMessage other) {
    if (other == TextMessage.defaultInstance) return;
    if (!other.getId().isEmpty()) {
      id = other.id;
      bitField0 |= 1;
      onChanged();
    }
    if (!other.getTitle().isEmpty()) {
      title = other.title;
      bitField0 |= 2;
      onChanged();
    }
    if (!other.getSummary().isEmpty()) {
      summary = other.summary;
      bitField0 |= 4;
      onChanged();
    }
    if ((other.bitField0 & 1) != 0) {
      url = other.url;
      bitField0 |= 8;
      onChanged();
    }
    super.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return;
  }
  /**
   * Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (field×8+2), each read as a string,
   * and a repeated tag overwrites the earlier value. Tag 0, or an unknown field the base declines,
   * ends the loop.
   */
  public void mergeFromStream(
      CodedInput cis,
      ExtensionRegistry2 registry) {
    // registry.getClass() makes a null registry fail before reading.
    try {registry.getClass();
      boolean done = false;
      while (!done) {
        try {
          try {
            int tag = cis.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              case 10: {
                id = cis.readString();
                bitField0 |= 1;
                break;
              }
              case 18: {
                title = cis.readString();
                bitField0 |= 2;
                break;
              }
              case 26: {
                summary = cis.readString();
                bitField0 |= 4;
                break;
              }
              case 34: {
                url = cis.readString();
                bitField0 |= 8;
                break;
              }
              default: {
                if (!super.parseUnknownField(cis, registry, tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
          }
        } catch (Throwable e) {
          // onChanged still runs on failure, since strings read before the error stay in the
          // builder.
          onChanged();
          throw e;
        }
      }
      onChanged();
    } catch (Throwable thrown) {
      // Checked exceptions escape undeclared through rethrowUnchecked.
      throw rethrowUnchecked(thrown);
    }
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    FieldAccessorTable f = AppDescriptors.domainEntryFieldAccessorTable;
    // The shared table is initialized on every call with these two classes.
    f.initialize(TextMessage.class, TextMessageBuilder.class);
    return f;
  }
  /**
   * No field is required, so this builder is always complete.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }
  @Override
  public AbstractBuilder mergeFromMessage(Message other) {
    if (other instanceof TextMessage) { mergeFromMessage((TextMessage)other); return this; }
    super.mergeFromMessage(other);
    return this;
  }
  @Override
  public GeneratedMessageBuilder setField(
      FieldDescriptor field, Object value) {
    return (TextMessageBuilder) super.setField(field, value);
  }
  @Override
  public GeneratedMessageBuilder setRepeatedFieldValue(
      FieldDescriptor field, int index, Object value) {
    return (TextMessageBuilder) super.setRepeatedFieldValue(field, index, value);
  }
  @Override
  public GeneratedMessageBuilder setUnknownFields(
      UnknownFields unknownFields) {
    return (TextMessageBuilder) super.setUnknownFields(unknownFields);
  }
  @Override
  public MessageLite getDefaultInstanceForType() {
    return TextMessage.defaultInstance;
  }
  @Override
  public GeneratedMessageBuilder mergeUnknownFields(
      UnknownFields unknownFields) {
    return (TextMessageBuilder) super.mergeUnknownFields(unknownFields);
  }
  @Override
  public ProtoMessageBuilder mergeFrom(CodedInput cis, ExtensionRegistry2 extensionRegistry) {
    mergeFromStream(cis, extensionRegistry);
    return this;
  }
  @Override
  public AbstractBuilder mergeFromInput(CodedInput cis, ExtensionRegistry2 extensionRegistry) {
    mergeFromStream(cis, extensionRegistry);
    return this;
  }
  @Override
  public ProtoMessageBuilder mergeFrom(Message other) {
    if (other instanceof TextMessage) { mergeFromMessage((TextMessage)other); return this; }
    super.mergeFromMessage(other);
    return this;
  }

  public TextMessageBuilder(BuilderParent parent) {
    super(parent);
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // Erasure makes the cast a no-op, so the throwable leaves unchanged.
    throw (T) thrown;
  }
}
