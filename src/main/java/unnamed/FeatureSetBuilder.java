/*
 * Protocol Buffers builder for FeatureSupport messages with four optional fields: edition,
 * deprecatedEdition, description and version. Data arrives from a CodedInput stream, parsed tag by
 * tag in mergeFromStream, or from another FeatureSupport in mergeFromMessage; both set a
 * presenceBits bit for each field they fill. buildPartial copies only the fields whose bits are
 * set into a new FeatureSupport, and build also requires that result to report itself initialized.
 * Both merge paths call onChanged after they finish.
 */
package unnamed;

import java.io.Serializable;

public final class FeatureSetBuilder extends AbstractMessageBuilder implements ProtoMessageOrBuilder {
    public int edition;
    /**
     * Bit 1 is edition, 2 deprecatedEdition, 4 description and 8 version. A set bit means the
     * field was explicitly given, even if its value equals the default.
     */
    public int presenceBits;
    public int deprecatedEdition;
    /**
     * Holds either the initial empty String or whatever readBytes returned, hence the Serializable
     * type.
     */
    public Serializable description;
    public int version;

    @Override
    public ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        this.mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public Message build() {
        // A result that is not initialized is reported through newUninitializedMessageException
        // instead of being returned.
        FeatureSupport fs = this.buildPartial();
        if (fs.isInitialized()) {
            return fs;
        }
        throw newUninitializedMessageException(fs);
    }

    @Override
    public Message getDefaultMessageInstance() {
        return FeatureSupport.DEFAULT_INSTANCE;
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return ValueDescriptors.featureSupportDescriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable table = ValueDescriptors.featureSupportAccessors;
        // The shared accessor table is initialized with the message and builder classes on every
        // call before it is returned.
        table.initialize(FeatureSupport.class, FeatureSetBuilder.class);
        return table;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        this.mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return FeatureSupport.DEFAULT_INSTANCE;
    }

    public final void mergeFromStream(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            // Null check on the registry, which is otherwise only passed on to parseUnknownField.
            extensionRegistry.getClass();
            boolean done = false;

            while (!done) {
                try {
                    try {
                        // Lets the compiler accept the checked catch clause below.
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Each tag is (field number << 3) | wire type: 8, 16 and 32 are varint
                        // fields 1, 2 and 4, 26 is length-delimited field 3, and 0 means the input
                        // is exhausted.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 16) {
                                    if (tag != 26) {
                                        if (tag != 32) {
                                            // Any other tag is kept as an unknown field; a false
                                            // return ends parsing, as happens for an end-group
                                            // tag.
                                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                                done = true;
                                            }
                                        } else {
                                            tag = input.readEnum();
                                            // An enum number EditionValue does not know is kept as
                                            // unknown varint field 4 instead of being dropped;
                                            // version and bit 8 stay as they were. Fields 1 and 2
                                            // below follow the same rule.
                                            if (EditionValue.fromNumber(tag) == null) {
                                                this.mergeUnknownVarintField(4, tag);
                                            } else {
                                                this.version = tag;
                                                this.presenceBits |= 8;
                                            }
                                        }
                                    } else {
                                        this.description = input.readBytes();
                                        this.presenceBits |= 4;
                                    }
                                } else {
                                    tag = input.readEnum();
                                    if (EditionValue.fromNumber(tag) == null) {
                                        this.mergeUnknownVarintField(2, tag);
                                    } else {
                                        this.deprecatedEdition = tag;
                                        this.presenceBits |= 2;
                                    }
                                }
                            } else {
                                tag = input.readEnum();
                                if (EditionValue.fromNumber(tag) == null) {
                                    this.mergeUnknownVarintField(1, tag);
                                } else {
                                    this.edition = tag;
                                    this.presenceBits |= 1;
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // onChanged also runs on failure, so fields merged before the error are still
                    // reported before the exception propagates.
                    this.onChanged();
                    throw e;
                }
            }
            this.onChanged();
        } catch (Throwable e) {
            // sneakyThrow rethrows any throwable, checked IOExceptions included, without a throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public ProtoMessageBuilder mergeFrom(Message other) {
        // A FeatureSupport is merged field by field here; any other message goes to the superclass
        // merge.
        if (other instanceof FeatureSupport) {
            this.mergeFromMessage((FeatureSupport) other);
            return this;
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    @Override
    public AbstractBuilder mergeFromMessage(Message other) {
        if (other instanceof FeatureSupport) {
            this.mergeFromMessage((FeatureSupport) other);
            return this;
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    @Override
    public FeatureSupport buildPartial() {
        int setBits = 0;
        FeatureSupport result = new FeatureSupport(this);
        // The result's fields are reset first, so any field whose presence bit is clear comes out
        // as 0 or the empty string.
        result.k = 0;
        result.l = 0;
        result.m = "";
        result.n = 0;
        result.o = -1;
        int bits = this.presenceBits;
        if (bits != 0) {
            if ((bits & 1) != 0) {
                result.k = this.edition;
                setBits = 1;
            }

            if ((bits & 2) != 0) {
                result.l = this.deprecatedEdition;
                setBits |= 2;
            }

            if ((bits & 4) != 0) {
                result.m = this.description;
                setBits |= 4;
            }

            if ((bits & 8) != 0) {
                result.n = this.version;
                setBits |= 8;
            }

            // The bits of the copied fields are ORed into result.j, keeping any bits already
            // there.
            result.j = setBits | result.j;
        }

        this.onBuilt();

        return result;
    }

    public final void mergeFromMessage(FeatureSupport value) {
        // Merging the shared default instance returns at once without calling onChanged.
        if (value == FeatureSupport.DEFAULT_INSTANCE) return;
        if ((value.j & 1) != 0) {
            // A number EditionValue does not recognise is stored as EDITION_UNKNOWN's number,
            // unlike stream parsing, which keeps it as an unknown field.
            EditionValue resolved = EditionValue.fromNumber(value.k);
            if (resolved == null) {
                resolved = EditionValue.EDITION_UNKNOWN;
            }
            this.presenceBits |= 1;
            this.edition = resolved.number;
            this.onChanged();
        }

        if (value.g()) {
            EditionValue resolved = EditionValue.fromNumber(value.l);
            if (resolved == null) {
                resolved = EditionValue.EDITION_UNKNOWN;
            }
            this.presenceBits |= 2;
            this.deprecatedEdition = resolved.number;
            this.onChanged();
        }

        if (value.f()) {
            this.description = value.m;
            this.presenceBits |= 4;
            this.onChanged();
        }

        if (value.h()) {
            EditionValue resolved = EditionValue.fromNumber(value.n);
            if (resolved == null) {
                resolved = EditionValue.EDITION_UNKNOWN;
            }
            this.presenceBits |= 8;
            this.version = resolved.number;
            this.onChanged();
        }

        // Unknown fields of the other message are merged too, so data its parser kept carries
        // over.
        this.mergeUnknownFields(value.getUnknownFields());
        this.onChanged();
    }

    /**
     * The no-argument builder starts every field at its default, and presenceBits stays 0.
     */
    public FeatureSetBuilder() {
        this.edition = 0;
        this.deprecatedEdition = 0;
        this.description = "";
        this.version = 0;
    }

    public FeatureSetBuilder(BuilderParent parent) {
        super(parent);
    }

    /**
     * The generic cast lets a checked exception leave a method that does not declare it; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
