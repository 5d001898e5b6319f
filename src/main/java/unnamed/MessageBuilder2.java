/*
 * Builds AuthRequirement messages that hold a repeated int list and three scalars, an int and two
 * booleans. bitField tracks state: bit 0x1 means items is this builder's own mutable ArrayList,
 * and bits 0x2, 0x4 and 0x8 mean intValue, boolValueA and boolValueB were set. Data enters through
 * mergeFromStream, which parses wire tags, or mergeFromMessage, which copies non-default values
 * from another message. buildPartial then freezes items and copies the flagged scalars into a new
 * AuthRequirement, and build adds the isInitialized check on top.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder2
        extends GeneratedMessageBuilder
        implements ProtoMessageOrBuilder {

    @Override
    public final AuthRequirement buildPartial() {
        // 1. 创建返回的 AuthRequirement
        AuthRequirement result = new AuthRequirement(this);

        // 2. 清空 Message 的字段
        result.intValue = 0;
        result.boolValueA = false;
        result.boolValueB = false;
        result.memoizedIsInitialized = -1;

        // 3. 将 List<Integer> items 变成不可修改的集合并拷贝到 Message
        if ((this.bitField & 0x00000001) != 0) {
            // 这里需要将当前的集合变成不可修改的集合，这样 Message 中的字段就不可修改了
            this.items = Collections.unmodifiableList(this.items);
            // Clearing bit 0x1 after wrapping means the next add goes through ensureItemsMutable
            // and copies into a new ArrayList, so the list handed to result is never changed later
            // by this builder.
            this.bitField &= ~0x00000001;
        }
        // Runs whether or not bit 0x1 was set; an items list that was never made mutable, such as
        // the empty list or one taken from another message, is shared as is.
        result.items = items;

        // 4. 将基本类型字段拷贝到 Message
        if (this.bitField != 0) {
            // 拷贝 int intValue
            if ((this.bitField & 0x00000002) != 0) {
                result.intValue = this.intValue;
            }
            // 拷贝 boolean boolValueA
            if ((this.bitField & 0x00000004) != 0) {
                result.boolValueA = this.boolValueA;
            }
            // 拷贝 boolean boolValueB
            if ((this.bitField & 0x00000008) != 0) {
                result.boolValueB = this.boolValueB;
            }
        }

        // 5. 执行最后一次编译结束后的回调
        this.onBuilt();
        return result;
    }

    @Override
    public final Message build() {
        // 1. 得到编译后的 Message
        AuthRequirement result = this.buildPartial();
        // 2. 检查是否已经初始化可用
        if (!result.isInitialized()) {
            // buildPartial has already run onBuilt by this point, even when this check fails and
            // the exception is thrown.
            throw AbstractBuilder.newUninitializedMessageException(result);
        }
        // 3. 返回 AuthRequirement
        return result;
    }

    public int bitField;

    /**
     * Raw List of Integer values; it starts as Collections.emptyList(), which cannot be added to
     * until ensureItemsMutable replaces it.
     */
    public List items;
    public int intValue;
    public boolean boolValueA;
    public boolean boolValueB;

    public MessageBuilder2() {
        super(null);
        this.items = Collections.emptyList();
        this.intValue = 0;
    }

    public MessageBuilder2(BuilderParent parent) {
        super(parent);
        this.items = Collections.emptyList();
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        //加载字段数据表
        FieldAccessorTable fatb = AuthOptionsHolder.optionNames;
        //初始化字段数据表指定类和Builder类
        fatb.initialize(AuthRequirement.class, MessageBuilder2.class);
        //返回字段数据表，并且这个数据表包含全部字段访问器信息
        return fatb;
    }

    @Override
    public final GeneratedMessageBuilder clear() {
        super.clear();
        this.bitField = 0;

        // bitField was zeroed just before, so this fresh empty list is not marked as owned and is
        // copied before the next add.
        this.items = Collections.emptyList();
        this.bitField = 0;
        this.intValue = 0;
        this.boolValueA = false;
        this.boolValueB = false;
        return this;
    }

    @Override
    public final MessageDescriptor getDescriptorForType() {
        return AuthOptionsHolder.optionDescriptor;
    }

    @Override
    public final Message getDefaultMessageInstance() {
        return AuthRequirement.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return AuthRequirement.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageBuilder clone() {
        return (MessageBuilder2) super.clone();
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever fields are set.
        return true;
    }

    @Override
    public final ProtoMessageBuilder mergeFrom(final Message other) {
        // The cast gives the argument the static type AuthRequirement, so the typed overload that
        // copies fields runs; without it this call would resolve back to this same method.
        if (other instanceof AuthRequirement) {
            mergeFromMessage((AuthRequirement) other);
            return this;
        }
        // 否则调用父类的默认实现
        super.mergeFromMessage(other);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFromMessage(final Message other) {
        // As in mergeFrom above, the cast picks the typed overload rather than recursing into this
        // method.
        if (other instanceof AuthRequirement) {
            mergeFromMessage((AuthRequirement) other);
            return this;
        }
        super.mergeFromMessage(other);
        return this;
    }

    @Override
    public final ProtoMessageBuilder mergeFrom(
            final CodedInput input,
            final ExtensionRegistry2 extensionRegistry) {
        // 从输入流中解析消息
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFromInput(
            final CodedInput input,
            final ExtensionRegistry2 extensionRegistry) {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    public final void mergeFromStream(
            final CodedInput input,
            final ExtensionRegistry2 extensionRegistry) {
        try {
            // getClass() dereferences the registry, so a null registry fails with
            // NullPointerException before any input is read.
            extensionRegistry.getClass();
            try {
                //初始化为false，等读到0 代表读取完毕
                boolean done = false;
                int tag = 0;

                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type: 8
                        // is field 1 as a varint, 10 is field 1 length-delimited (1 << 3 | 2), and
                        // 16, 24 and 32 are fields 2, 3 and 4 as varints.
                        switch (tag = input.readTag()) {
                            // 依次判断每一个tag，通过readXxx方法读取该tag指定的字段
                            // 遇到0，说明读取到了尾部，退出循环
                            case 0:
                                done = true;
                                break;
                            // The unpacked form (tag 8) and the packed form (tag 10) both append
                            // to the same items list, so a stream may mix them.
                            case 8: {
                                final int value = input.readInt32();
                                ensureItemsMutable();
                                this.items.add(value);
                                break;
                            }
                            // Packed encoding: the varint length bounds a sub-range through
                            // pushLimit, every int32 inside it is appended, and popLimit restores
                            // the outer limit. A length of 3 holding the varints 1, 2 and 3 adds
                            // three items.
                            case 10: {
                                final int length = input.readRawVarint32();
                                final int limit = input.pushLimit(length);
                                while (input.getBytesUntilLimit() > 0) {
                                    final int value = input.readInt32();
                                    ensureItemsMutable();
                                    this.items.add(value);
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 16: {

                                this.intValue = input.readInt32();
                                this.bitField |= 0x00000002;
                                break;
                            }
                            case 24: {
                                this.boolValueA = input.readBool();
                                this.bitField |= 0x00000004;
                                break;
                            }
                            case 32: {
                                this.boolValueB = input.readBool();
                                this.bitField |= 0x00000008;
                                break;
                            }
                            default: {
                                // When the superclass accepts an unknown tag it keeps the field
                                // and parsing goes on.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // 如果识别不到Tag，则退出循环
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                }
            } finally {
                // 读取结束后调用 onChanged()，标记当前对象已经被修改
                onChanged();
            }
        } catch (Throwable thrown) {
            // Any failure, including one thrown by onChanged in the finally block, leaves through
            // here with its original type, and fields parsed before the failure stay in the
            // builder.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final GeneratedMessageBuilder setRepeatedFieldValue(
            final FieldDescriptor field,
            final int index,
            final Object value) {
        // This and the overrides below delegate to the superclass and cast its result back to
        // MessageBuilder2; the cast throws ClassCastException if the superclass returns another
        // type.
        return (MessageBuilder2) super.setRepeatedFieldValue(field, index, value);
    }

    @Override
    public final GeneratedMessageBuilder addRepeatedField(
            final FieldDescriptor field,
            final Object value) {
        return (MessageBuilder2) super.addRepeatedField(field, value);
    }

    @Override
    public final GeneratedMessageBuilder setField(
            final FieldDescriptor field,
            final Object value) {
        return (MessageBuilder2) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageBuilder clearField(final FieldDescriptor field) {
        return (MessageBuilder2) super.clearField(field);
    }

    @Override
    public final GeneratedMessageBuilder clearOneof(final OneofDescriptor oneof) {
        return (MessageBuilder2) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageBuilder setUnknownFields(final UnknownFields unknownFields) {
        return (MessageBuilder2) super.setUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageBuilder mergeUnknownFields(
            final UnknownFields unknownFields) {
        return (MessageBuilder2) super.mergeUnknownFields(unknownFields);
    }

    public final void mergeFromMessage(AuthRequirement other) {
        // 优化：如果要合并的消息就是BuiltMessage的默认实例，那就什么都不需要做了
        if (other == AuthRequirement.DEFAULT_INSTANCE) {
            return;
        }
        if (!other.items.isEmpty()) {
            // 如果items是之前构建出来的空集合，那么就直接拿过来就行了，减少一次集合拷贝
            if (this.items.isEmpty()) {
                // Taking the other message's list by reference and clearing bit 0x1 marks it as
                // not owned, so a later add copies it first instead of writing into the other
                // message.
                this.items = other.items;
                this.bitField &= ~0x00000001;
            } else {
                // 如果items不为空，则需要将集合的数据拷贝过来
                this.ensureItemsMutable();
                // Example: this builder holds [1, 2] and other holds [3]; items becomes [1, 2, 3]
                // in a list this builder owns.
                this.items.addAll(other.items);
            }
            onChanged();
        }
        // 2. 合并 int intValue 字段
        int intValue = other.intValue;
        // Only non-default values are merged, so a zero int or a false boolean in other never
        // overwrites a value already set here; with 5 here and 0 in other, intValue stays 5.
        if (intValue != 0) {
            this.intValue = intValue;
            this.bitField |= 0x00000002;
            onChanged();
        }

        // 3. 合并 boolean boolValueA 字段
        boolean boolValueA = other.boolValueA;
        if (boolValueA) {
            this.boolValueA = boolValueA;
            this.bitField |= 0x00000004;
            onChanged();
        }

        // 4. 合并 boolean boolValueB 字段
        boolean boolValueB = other.boolValueB;
        if (boolValueB) {
            this.boolValueB = boolValueB;
            this.bitField |= 0x00000008;
            onChanged();
        }

        // 5. 合并未知字段信息
        super.mergeUnknownFields(other.getUnknownFields());

        // onChanged runs here even when none of the fields above changed.
        this.onChanged();
    }

    //确保 items 是可修改的集合
    public final void ensureItemsMutable() {
        // With bit 0x1 clear, items may be the empty list, an unmodifiable list from buildPartial
        // or a list shared with another message, so it is copied before any write; once the bit is
        // set, later calls do nothing.
        if ((bitField & 1) == 0) {
            //将含有数据的集合 复制到新集合里面
            items = new ArrayList(items);
            //赋值新集合 进入标志位
            bitField |= 0x00000001;
        }
    }

    // 在不声明受检异常的情况下重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throw passes any Throwable through
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
