/*
 * Builds a ListOption from three booleans, an optional OptionValue and a list of
 * RepeatedItemsMessage. In bitField0, bits 1, 2, 4 and 8 mark enabled, hidden, deprecated and
 * value as set, and bit 16 marks items as a private ArrayList this builder may change. value and
 * items are held directly until getValueFieldBuilder or getRepeatedFieldBuilder hands them to a
 * nested builder and nulls the field. Input comes through mergeFromMessage or mergeFromStream, and
 * buildPartial copies the set fields into a new ListOption.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListOptionBuilder extends GeneratedBuilderBase {

  public int bitField0;
  public boolean enabled ;

  public List items;

  public boolean hidden ;

  public boolean deprecated ;

  public OptionValue value;
  public SingleFieldBuilder valueBuilder;

  public RepeatedFieldBuilder repeatedBuilder;

  public ListOptionBuilder() {
    // Starts on the shared immutable empty list with bit 16 clear, so the first add copies it into
    // an ArrayList.
    items = Collections.EMPTY_LIST;
      // With alwaysUseFieldBuilders set, both nested builders are created up front, which nulls
      // value and items.
      if (ProtoFlags.alwaysUseFieldBuilders) {
              getValueFieldBuilder();
              getRepeatedFieldBuilder();
      }
  }

  @Override
  public MessageLite build() {
    ListOption result = buildPartial();
    // build throws when a set value or any item is uninitialized; buildPartial skips that check.
    if (!result.isInitialized()) {
      throw AbstractBuilder.newUninitializedMessageException(result);
    }
    return result;
  }
  @Override
  public ListOption buildPartial() {
    ListOption result = new ListOption(this);
    int from_bitField0_ = bitField0;
    result.enabled = false;
    result.hidden = false;
    result.deprecated = false;
    result.memoizedIsInitialized = -1;
    if (repeatedBuilder == null) {
      // The list is frozen before the message shares it. Bit 16 is cleared (-17 is every bit but
      // 16), so a later add copies the list instead of changing the built message.
      if ((bitField0 & 16) != 0) {
        items = Collections.unmodifiableList(items);
        bitField0 &= -17;
      }
      result.items = items;
    } else {
      result.items = repeatedBuilder.build();
    }
    // Presence bits carry over one to one; for example bitField0 = 13 (1+4+8) copies enabled,
    // deprecated and value and leaves hidden false.
    if (from_bitField0_ != 0) {
      int to_bitField0_ = 0;
      if ((from_bitField0_ & 1) != 0) {
        result.enabled = enabled;
        to_bitField0_ |= 1;
      }
      if ((from_bitField0_ & 2) != 0) {
        result.hidden = hidden;
        to_bitField0_ |= 2;
      }
      if ((from_bitField0_ & 4) != 0) {
        result.deprecated = deprecated;
        to_bitField0_ |= 4;
      }
      if ((from_bitField0_ & 8) != 0) {
        result.value = valueBuilder == null
            ? value
            : (OptionValue) valueBuilder.build();
        to_bitField0_ |= 8;
      }
      result.bitField0 = result.bitField0 | to_bitField0_;
    }
    onBuilt();
    return result;
  }
  @Override
  public Message getDefaultMessageInstance() {
    return ListOption.defaultInstance;
  }
  @Override
  public MessageDescriptor getDescriptorForType() {
    return ValueDescriptors.listOptionDescriptor;
  }
  /**
   * Lazily moves value, or the default instance when it is unset, into a SingleFieldBuilder and
   * nulls value so the builder holds the only copy.
   */
  public SingleFieldBuilder
      getValueFieldBuilder() {
    if (valueBuilder == null) {
      OptionValue current = value;
      if (current == null) {
        current = OptionValue.defaultInstance;
      }
      valueBuilder = new SingleFieldBuilder(
          current,
          getParentForChildren(),
          isClean());
      value = null;
    }
    return valueBuilder;
  }
  /**
   * Moves items into a RepeatedFieldBuilder and nulls items. After this, callers must check
   * repeatedBuilder before touching items, as isInitialized and mergeFromStream do.
   */
  public RepeatedFieldBuilder
      getRepeatedFieldBuilder() {
    if (repeatedBuilder == null) {
      repeatedBuilder = new RepeatedFieldBuilder(
              items,
              getParentForChildren(),
              isClean());
      items = null;
    }
    return repeatedBuilder;
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    FieldAccessorTable h0 = ValueDescriptors.listOptionFieldAccessorTable;
    h0.initialize(ListOption.class, ListOptionBuilder.class);
    return h0;
  }
  @Override
  public final boolean isInitialized() {
    if ((bitField0 & 8) != 0) {
      OptionValue current;
      if (valueBuilder == null) {
        current = value;
        if (current == null) {
          current = OptionValue.defaultInstance;
        }
      } else {
        current = (OptionValue) valueBuilder.getMessage();
      }
      if (!current.isInitialized()) {
        return false;
      }
    }
    // Items are read from whichever holder owns the list; an empty list passes.
    for (int i = 0; i < (repeatedBuilder == null ? items.size() : repeatedBuilder.messages.size()); i++) {
      RepeatedItemsMessage item = repeatedBuilder == null
          ? (RepeatedItemsMessage) items.get(i)
          : (RepeatedItemsMessage) repeatedBuilder.getMessage(i);
      if (!item.isInitialized()) {
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      return false;
    }
    return true;
  }
  /**
   * Merging the default instance changes nothing. Each field set in other overwrites ours and sets
   * its bit, while unset fields leave ours alone.
   */
  public void mergeFromMessage(ListOption other) {
    if (other == ListOption.defaultInstance) return;
    if ((other.bitField0 & 1) != 0) {
      enabled = other.enabled;
      bitField0 |= 1;
      onChanged();
    }
    if (other.hasHidden()) {
      hidden = other.hidden;
      bitField0 |= 2;
      onChanged();
    }
    if (other.hasDeprecated()) {
      deprecated = other.deprecated;
      bitField0 |= 4;
      onChanged();
    }
    if (other.hasValue()) {
      OptionValue otherValue = other.getValue();
      if (valueBuilder == null) {
        // A non-default value already held is merged field by field through a nested builder;
        // otherwise other's value replaces ours outright.
        if ((bitField0 & 8) != 0 &&
                value != null &&
                value != OptionValue.defaultInstance) {
          bitField0 |= 8;
          onChanged();
          ((OptionValueBuilder) getValueFieldBuilder().getBuilder()).mergeFromMessage(otherValue);
        } else {
          value = otherValue;
        }
      } else {
        valueBuilder.mergeFrom(otherValue);
      }
      if (value != null) {
        bitField0 |= 8;
        onChanged();
      }
    }
    if (repeatedBuilder == null) {
      if (!other.items.isEmpty()) {
        // An empty list here adopts other's list as is, with bit 16 cleared so a later add copies
        // it first. A non-empty list is made mutable once and then extended.
        if (items.isEmpty()) {
          items = other.items;
          bitField0 = (bitField0 & -17);
        } else {
            if ((bitField0 & 16) == 0) {
                items = new ArrayList(items);
                bitField0 |= 16;
            }
            items.addAll(other.items);
        }
        onChanged();
      }
    } else {
      if (!other.items.isEmpty()) {
        // An empty nested builder is dropped and other's list is adopted directly; the builder is
        // recreated only when alwaysUseFieldBuilders is set.
        if (repeatedBuilder.messages.isEmpty()) {
          repeatedBuilder.parent = null;
          repeatedBuilder = null;
          items = other.items;
          bitField0 = (bitField0 & -17);
            repeatedBuilder =
                    ProtoFlags.alwaysUseFieldBuilders ?
                            getRepeatedFieldBuilder() : null;
        } else {
          repeatedBuilder.addAllMessages(other.items);
        }
      }
    }
    mergeExtensionFields(other);
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return;
  }

  @Override
  public AbstractBuilder mergeFromMessage(Message other) {
    if (other instanceof ListOption) { mergeFromMessage((ListOption)other); return this; }
    super.mergeFromMessage(other);
    return this;
  }
  @Override
  public MessageLite getDefaultInstanceForType() {
    return ListOption.defaultInstance;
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
    if (other instanceof ListOption) { mergeFromMessage((ListOption)other); return this; }
    super.mergeFromMessage(other);
    return this;
  }
  /**
   * Reads tags until tag 0 ends the input or the base declines an unknown field. A tag is the
   * field number times 8 plus the wire type: 16, 24 and 48 are varint fields 2, 3 and 6, while 58
   * is field 7 and 7994 is field 999 (999×8+2), both length-delimited.
   */
  public void mergeFromStream(
      CodedInput cis,
      ExtensionRegistry2 registry) {
    // registry.getClass() makes a null registry fail before any input is read.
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
              case 16: {
                enabled = cis.readBool();
                bitField0 |= 1;
                break;
              }
              case 24: {
                hidden = cis.readBool();
                bitField0 |= 2;
                break;
              }
              case 48: {
                deprecated = cis.readBool();
                bitField0 |= 4;
                break;
              }
              case 58: {
                cis.mergeMessage(
                    getValueFieldBuilder().getBuilder(),
                    registry);
                bitField0 |= 8;
                break;
              }
              case 7994: {
                RepeatedItemsMessage m =
                    (RepeatedItemsMessage) cis.readMessage(
                        RepeatedItemsMessage.PARSER,
                        registry);
                // Bit 16 clear means items may be shared, so it is copied before the first add.
                if (repeatedBuilder == null) {
                  if ((bitField0 & 16) == 0) {
                    items = new ArrayList(items);
                    bitField0 |= 16;
                  }
                  items.add(m);
                } else {
                  repeatedBuilder.addMessage(m);
                }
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
          // onChanged runs even on failure, because fields read before the error remain in the
          // builder.
          onChanged();
          throw e;
        }
      }
      onChanged();
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  public ListOptionBuilder(BuilderParent parent) {
    super(parent);
    items = Collections.EMPTY_LIST;
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable leaves unchanged; the RuntimeException
    // return type only lets callers write throw.
    throw (T) thrown;
  }
}
