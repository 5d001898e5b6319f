package unnamed;

/**
 * Base of the builders of option messages, which other files may extend. Extension values are
 * not parsed into typed fields here: like any field the message does not declare, they are kept
 * in the unknown fields, which mergeUnknownFields merges and which need no initialization check.
 */
public abstract class GeneratedBuilderBase extends AbstractMessageBuilder {

    public GeneratedBuilderBase() {
    }

    public GeneratedBuilderBase(BuilderParent parent) {
        super(parent);
    }

    /** Extension values, kept unparsed, have no required fields to check. */
    public boolean extensionsAreInitialized() {
        return true;
    }

    /** Extension values travel in the unknown fields, which the caller merges next; none is left here. */
    public void mergeExtensionFields(ProtoFlags other) {
    }
}
