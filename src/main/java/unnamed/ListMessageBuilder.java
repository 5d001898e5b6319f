/*
 * Builds ListMessage, whose one repeated field holds ClientInfoMessage items read under tag 10.
 * Items are kept in one of two places: the plain items list, or repeatedBuilder once it exists,
 * with items then null. Mask 1 of bitField marks items as a mutable ArrayList that this builder
 * owns. A list adopted from another message, or handed to a built message, is copied before the
 * first add. Because of that copy, neither of those lists ever changes. Stream parsing, merging,
 * clearing and building all follow these two storage modes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessageBuilder extends GeneratedMessageBuilder implements ProtoMessageOrBuilder {

  /**
   * Mask 1 set means items is this builder's own ArrayList and can be changed in place.
   */
  public int bitField;
  /**
   * When non-null, this holds the items in place of the items list.
   */
  public RepeatedFieldBuilder repeatedBuilder;
  public List items;

  public ListMessageBuilder() {
    super(null);
    // Starts on the shared empty list with the bit clear, so the first add copies before changing
    // anything.
    items = Collections.emptyList();
  }

  @Override
  public final GeneratedMessageBuilder addRepeatedField(FieldDescriptor field, Object value) {
    return (ListMessageBuilder) super.addRepeatedField(field, value);
  }

  @Override
  public final MessageLite build() {
    ListMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractBuilder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final GeneratedMessageBuilder clear() {
    super.clear();
    bitField = 0;
    // Without a field builder, the list resets to the shared empty list. With one, the field
    // builder is cleared and items stays null.
    if (repeatedBuilder == null) {
      items = Collections.emptyList();
    } else {
      items = null;
      repeatedBuilder.clear();
    }
    bitField &= ~1;
    return this;
  }

  @Override
  public final GeneratedMessageBuilder clearField(FieldDescriptor field) {
    return (ListMessageBuilder) super.clearField(field);
  }

  @Override
  public final GeneratedMessageBuilder clearOneof(OneofDescriptor oneof) {
    return (ListMessageBuilder) super.clearOneof(oneof);
  }

  @Override
  public final GeneratedMessageBuilder clone() {
    return (ListMessageBuilder) super.clone();
  }

  @Override
  public final ListMessage buildPartial() {
    ListMessage result = new ListMessage(this);
    // -1 marks the serialized size as not yet computed.
    result.memoizedSize = -1;
    if(repeatedBuilder == null) {
      if ((bitField & 1) != 0) {
        // Freezing the list and clearing the bit hands it to the message. A later add in this
        // builder then copies it first instead of changing the built message.
        items = Collections.unmodifiableList(items);
        bitField &= ~1;
      }
      result.items = items;
    } else {
      result.items = repeatedBuilder.build();
    }
    onBuilt();
    return result;
  }

  @Override
  public final Message getDefaultMessageInstance() {
    return ListMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final MessageDescriptor getDescriptorForType() {
    return AppDescriptors.infoListDescriptor;
  }

  public final void mergeFromMessage(ListMessage other) {
    // Merging the default instance returns early, which skips the unknown fields and onChanged as
    // well.
    if (other == ListMessage.DEFAULT_INSTANCE) {
      return;
    }
    if(repeatedBuilder == null) {
      if(!other.items.isEmpty()) {
        // An empty local list adopts other's list by reference with the bit clear. For example, if
        // items is empty and other has 3 items, items becomes other.items, and the next add copies
        // it.
        if (items.isEmpty()) {
          items = other.items;
          bitField &= ~1;
        } else {
          // Otherwise a private copy is made first if needed and then appended to, so other's list
          // is never modified.
          if ((bitField & 1) == 0) {
            items = new ArrayList(items);
            bitField |= 1;
          }
          items.addAll(other.items);
        }
        onChanged();
      }
    } else {
      if (!other.items.isEmpty()) {
        // An empty field builder is dropped and other's list is adopted, as in the plain-list
        // case.
        if (repeatedBuilder.messages.isEmpty()) {
          repeatedBuilder.parent = null;
          repeatedBuilder = null;
          items = other.items;
          bitField &= ~1;
          // wrap the adopted list in a field builder again when field builders are forced
          RepeatedFieldBuilder fieldBuilder = null;
          // When ProtoFlags.alwaysUseFieldBuilders is set, the adopted list is wrapped in a new
          // field builder right away and items goes back to null. Otherwise repeatedBuilder ends
          // up null.
          if (ProtoFlags.alwaysUseFieldBuilders) {
            if (repeatedBuilder == null) {
              repeatedBuilder = new RepeatedFieldBuilder(items, (bitField & 1) != 0, getParentForChildren(), isClean());
              items = null;
            }
            fieldBuilder = repeatedBuilder;
          }
          repeatedBuilder = fieldBuilder;
        } else {
          // A field builder that already has items appends all of other's items.
          repeatedBuilder.addAllMessages(other.items);
        }
      }
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  public final void mergeFromStream(CodedInput input, ExtensionRegistry2 extensionRegistry) {
    try {
      // getClass throws NullPointerException for a null registry before any input is read.
      extensionRegistry.getClass();
      boolean done;
      try {
        for (done = false; !done;) {
          int tag = input.readTag();
          if (tag != 0) {
            // Under the protobuf wire format, 10 = 1 << 3 | 2, so this is field 1,
            // length-delimited, parsed as a ClientInfoMessage.
            if (tag == 10) {
              ClientInfoMessage messageItem = (ClientInfoMessage) input.readMessage(ClientInfoMessage.PARSER, extensionRegistry);
              if (repeatedBuilder == null) {
                if ((bitField & 1) == 0) {
                  items = new ArrayList(items);
                  bitField |= 1;
                }
                items.add(messageItem);
              } else {
                repeatedBuilder.addMessage(messageItem);
              }
            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
          } else {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // onChanged runs even when parsing fails, so items added before the error stay and the
        // change is still reported.
        onChanged();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final FieldAccessorTable internalGetFieldAccessorTable() {
    FieldAccessorTable table = AppDescriptors.infoListFieldAccessorTable;
    // The shared table is initialized with the same two classes on every call before it is
    // returned.
    table.initialize(ListMessage.class, ListMessageBuilder.class);
    return table;
  }

  @Override
  public final boolean isInitialized() {
    // There are no required fields to check, so any state counts as initialized.
    return true;
  }

  @Override
  public final AbstractBuilder mergeFromMessage(Message message) {
    // A ListMessage uses the field-wise merge above, and any other message goes to the superclass
    // merge.
    if (message instanceof ListMessage) {
      mergeFromMessage((ListMessage)message);
      return this;
    } else {
      super.mergeFromMessage(message);
      return this;
    }
  }

  @Override
  public final GeneratedMessageBuilder setField(FieldDescriptor field, Object value) {
    return (ListMessageBuilder) super.setField(field, value);
  }

  @Override
  public final GeneratedMessageBuilder setRepeatedFieldValue(FieldDescriptor field, int index, Object value) {
    return (ListMessageBuilder) super.setRepeatedFieldValue(field, index, value);
  }

  @Override
  public final GeneratedMessageBuilder setUnknownFields(UnknownFields fields) {
    return (ListMessageBuilder) super.setUnknownFields(fields);
  }

  @Override
  public final MessageLite getDefaultInstanceForType() {
    return ListMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final GeneratedMessageBuilder mergeUnknownFields(UnknownFields fields) {
    return (ListMessageBuilder) super.mergeUnknownFields(fields);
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
    // Dispatches the same way as mergeFromMessage(Message).
    if (message instanceof ListMessage) {
      mergeFromMessage((ListMessage)message);
      return this;
    } else {
      super.mergeFromMessage(message);
      return this;
    }
  }

  /**
   * Child-builder constructor that starts from the same shared empty list as the no-argument one.
   */
  public ListMessageBuilder(BuilderParent parent) {
    super(parent);
    items = Collections.emptyList();
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
