/*
 * Holds one options message made by ConfigMessageBuilder, with getParserForType returning PARSER.
 * writeTo and getSerializedSize walk the same presence bits in j, in ascending field-number order,
 * so the computed size matches the written bytes. getSerializedSize caches its answer in
 * memoizedSize and isInitialized caches its answer in F. toBuilder feeds the message back into a
 * builder for changes.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The options of a .proto file as written in its file descriptor (ConfigMessageBuilder builds it,
 * under the names it gives the fields). Bit j marks each field set: k (field 1) 0x1, l (8) 0x2,
 * m (10) 0x4, n (20) 0x8, o (27) 0x10, p (9, an optimize mode) 0x20, q (11) 0x40, r (16) 0x80,
 * s (17) 0x100, t (18) 0x200, u (23) 0x400, v (31) 0x800, w (36) 0x1000, x (37) 0x2000,
 * y (39) 0x4000, z (40) 0x8000, A (41) 0x10000, B (44) 0x20000, C (45) 0x40000 and the features
 * D (50) 0x80000; E holds the uninterpreted options (999). The one-letter has-methods are named
 * as the builder calls them. Option extensions are kept as unknown fields.
 */
public final class ConfigMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    /**
     * The private constructor leaves j at 0, so no field reads as set and every value keeps the
     * defaults below.
     */
    public static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    public static final ConfigMessageParser PARSER = new ConfigMessageParser();

    public int j;
    public Serializable k = "";
    public Serializable l = "";
    public boolean m;
    public boolean n;
    public boolean o;
    /**
     * Value returned when field 9 was not set; writeTo skips it unless bit 0x20 is set.
     */
    public int p = 1;
    public Serializable q = "";
    public boolean r;
    public boolean s;
    public boolean t;
    public boolean u;
    /**
     * Field 31 starts as true, unlike the other booleans, which start as false; the default only
     * shows while bit 0x800 is unset.
     */
    public boolean v = true;
    public Serializable w = "";
    public Serializable x = "";
    public Serializable y = "";
    public Serializable z = "";
    public Serializable A = "";
    public Serializable B = "";
    public Serializable C = "";
    /**
     * Null until the features are set; h() substitutes the default instance, so readers never get
     * null.
     */
    public OptionValue D;
    /**
     * Starts as the shared empty list. isInitialized casts each item to RepeatedItemsMessage, and
     * writeTo casts each item to MessageLite.
     */
    public List E = Collections.emptyList();
    /** Cached isInitialized: -1 not yet checked, 0 false, 1 true. */
    public byte F = -1;

    private ConfigMessage() {
    }

    public ConfigMessage(ConfigMessageBuilder builder) {
        super(builder);
    }

    /**
     * Each has-method tests one bit of j, and the letters don't match the field letters: A() tests
     * 0x2, the bit of l (field 8).
     */
    public boolean A() {
        return (j & 0x2) != 0;
    }

    public boolean z() {
        return (j & 0x4) != 0;
    }

    public boolean x() {
        return (j & 0x8) != 0;
    }

    public boolean B() {
        return (j & 0x10) != 0;
    }

    public boolean D() {
        return (j & 0x20) != 0;
    }

    public boolean w() {
        return (j & 0x40) != 0;
    }

    public boolean s() {
        return (j & 0x80) != 0;
    }

    public boolean y() {
        return (j & 0x100) != 0;
    }

    public boolean H() {
        return (j & 0x200) != 0;
    }

    public boolean u() {
        return (j & 0x400) != 0;
    }

    public boolean r() {
        return (j & 0x800) != 0;
    }

    public boolean C() {
        return (j & 0x1000) != 0;
    }

    public boolean t() {
        return (j & 0x2000) != 0;
    }

    public boolean J() {
        return (j & 0x4000) != 0;
    }

    public boolean E() {
        return (j & 0x8000) != 0;
    }

    public boolean G() {
        return (j & 0x10000) != 0;
    }

    public boolean F() {
        return (j & 0x20000) != 0;
    }

    public boolean I() {
        return (j & 0x40000) != 0;
    }

    /**
     * Tests 0x80000, the features bit, so it tells whether D was set, not the value of field v.
     */
    public boolean v() {
        return (j & 0x80000) != 0;
    }

    /** The features, or the default FeatureSet when unset. */
    public OptionValue h() {
        return D == null ? OptionValue.defaultInstance : D;
    }

    @Override
    public ConfigMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared file-options accessor table to this class and its builder for
        // reflective field access.
        return ValueDescriptors.fileOptionsFieldAccessorTable.initialize(ConfigMessage.class, ConfigMessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // Computed once. The features must be initialized only when present (v()), and every
        // uninterpreted option must be initialized; an empty E adds no condition. F then holds 1
        // or 0, and later calls only read it.
        if (F == -1) {
            boolean initialized = !v() || h().isInitialized();
            for (Object item : E) {
                initialized &= ((RepeatedItemsMessage) item).isInitialized();
            }
            F = (byte) (initialized ? 1 : 0);
        }
        return F == 1;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        // Fields go out by field number, not by bit: 9 (bit 0x20) precedes 10 (bit 0x4), and 20
        // (bit 0x8) follows 18 (bit 0x200).
        if ((j & 0x1) != 0) {
            writeString(output, 1, k);
        }
        if ((j & 0x2) != 0) {
            writeString(output, 8, l);
        }
        if ((j & 0x20) != 0) {
            output.writeInt32(9, p);
        }
        if ((j & 0x4) != 0) {
            output.writeBool(10, m);
        }
        if ((j & 0x40) != 0) {
            writeString(output, 11, q);
        }
        if ((j & 0x80) != 0) {
            output.writeBool(16, r);
        }
        if ((j & 0x100) != 0) {
            output.writeBool(17, s);
        }
        if ((j & 0x200) != 0) {
            output.writeBool(18, t);
        }
        if ((j & 0x8) != 0) {
            output.writeBool(20, n);
        }
        if ((j & 0x400) != 0) {
            output.writeBool(23, u);
        }
        if ((j & 0x10) != 0) {
            output.writeBool(27, o);
        }
        if ((j & 0x800) != 0) {
            output.writeBool(31, v);
        }
        if ((j & 0x1000) != 0) {
            writeString(output, 36, w);
        }
        if ((j & 0x2000) != 0) {
            writeString(output, 37, x);
        }
        if ((j & 0x4000) != 0) {
            writeString(output, 39, y);
        }
        if ((j & 0x8000) != 0) {
            writeString(output, 40, z);
        }
        if ((j & 0x10000) != 0) {
            writeString(output, 41, A);
        }
        if ((j & 0x20000) != 0) {
            writeString(output, 44, B);
        }
        if ((j & 0x40000) != 0) {
            writeString(output, 45, C);
        }
        if ((j & 0x80000) != 0) {
            // Writes h() rather than D, so a set bit with a null D writes the default features.
            output.writeMessage(50, h());
        }
        for (Object item : E) {
            output.writeMessage(999, (MessageLite) item);
        }
        // Unknown fields, option extensions among them, go last, after every field-999 entry.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means not yet computed. Once a size is stored, later calls return
        // it without walking the fields again, so changes made to fields after the first call are
        // not counted.
        int size = memoizedSize;
        if (size == -1) {
            // Starts from the unknown fields' size and adds each present field in the order
            // writeTo uses.
            size = getUnknownFields().getSerializedSize();
            if ((j & 0x1) != 0) {
                size += computeStringSize(1, k);
            }
            if ((j & 0x2) != 0) {
                size += computeStringSize(8, l);
            }
            if ((j & 0x20) != 0) {
                size += CodedOutput.computeEnumSize(9, p);
            }
            if ((j & 0x4) != 0) {
                // A boolean takes its tag plus one byte whatever its value, so only the field
                // number is passed.
                size += CodedOutput.computeBoolSize(10);
            }
            if ((j & 0x40) != 0) {
                size += computeStringSize(11, q);
            }
            if ((j & 0x80) != 0) {
                size += CodedOutput.computeBoolSize(16);
            }
            if ((j & 0x100) != 0) {
                size += CodedOutput.computeBoolSize(17);
            }
            if ((j & 0x200) != 0) {
                size += CodedOutput.computeBoolSize(18);
            }
            if ((j & 0x8) != 0) {
                size += CodedOutput.computeBoolSize(20);
            }
            if ((j & 0x400) != 0) {
                size += CodedOutput.computeBoolSize(23);
            }
            if ((j & 0x10) != 0) {
                size += CodedOutput.computeBoolSize(27);
            }
            if ((j & 0x800) != 0) {
                size += CodedOutput.computeBoolSize(31);
            }
            if ((j & 0x1000) != 0) {
                size += computeStringSize(36, w);
            }
            if ((j & 0x2000) != 0) {
                size += computeStringSize(37, x);
            }
            if ((j & 0x4000) != 0) {
                size += computeStringSize(39, y);
            }
            if ((j & 0x8000) != 0) {
                size += computeStringSize(40, z);
            }
            if ((j & 0x10000) != 0) {
                size += computeStringSize(41, A);
            }
            if ((j & 0x20000) != 0) {
                size += computeStringSize(44, B);
            }
            if ((j & 0x40000) != 0) {
                size += computeStringSize(45, C);
            }
            if ((j & 0x80000) != 0) {
                size += CodedOutput.computeMessageSize(50, h());
            }
            for (Object item : E) {
                // Each uninterpreted option counts as a separate field-999 entry, tag and length
                // prefix included.
                size += CodedOutput.computeMessageSize(999, (MessageLite) item);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public ConfigMessageBuilder newBuilderForType() {
        return new ConfigMessageBuilder();
    }

    @Override
    public ConfigMessageBuilder newBuilderForType(BuilderParent parent) {
        return new ConfigMessageBuilder(parent);
    }

    @Override
    public ConfigMessageBuilder toBuilder() {
        // Merges this message into an empty builder, so the builder starts with every field set
        // here.
        ConfigMessageBuilder builder = new ConfigMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
