package unnamed;

import java.io.IOException;

/**
 * The language features set on a file, message, field or enum option (a FeatureSet). None is read
 * here: they and any feature extensions are kept as unknown fields, so the message writes back
 * what it read. OptionValueBuilder builds it.
 */
public final class OptionValue extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final OptionValue defaultInstance = new OptionValue();
    public static final Parser<OptionValue> PARSER = new BaseParser<OptionValue>() {
        @Override
        public OptionValue parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (OptionValue) parsePartialInto(new OptionValueBuilder(), input, extensionRegistry);
        }
    };

    private OptionValue() {
    }

    public OptionValue(OptionValueBuilder builder) {
        super(builder);
    }

    @Override
    public OptionValue getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.featureSetFieldAccessorTable.initialize(OptionValue.class, OptionValueBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return getUnknownFields().getSerializedSize();
    }

    @Override
    public OptionValueBuilder newBuilderForType() {
        return new OptionValueBuilder();
    }

    @Override
    public OptionValueBuilder newBuilderForType(BuilderParent parent) {
        return new OptionValueBuilder(parent);
    }

    @Override
    public OptionValueBuilder toBuilder() {
        OptionValueBuilder builder = new OptionValueBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }
}
