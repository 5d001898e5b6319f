package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The extensions a parse should know, by the full name of the type they extend and their field
 * number. The option messages of this runtime keep extension values as unknown fields, so a parse
 * given this registry reads them the same way.
 */
public final class ExtensionRegistry extends ExtensionRegistry2 {
    public final Map<String, GeneratedExtensionRef> extensionsByNumber = new HashMap<>();

    public void add(GeneratedExtensionRef extension) {
        FieldDescriptor field = extension.descriptor;
        if (field == null || !field.definition.isExtension()) {
            throw new IllegalArgumentException("ExtensionRegistry.add() was given a FieldDescriptor for a regular (non-extension) field.");
        }
        extensionsByNumber.put(field.containingType.fullName + ":" + field.getNumber(), extension);
    }
}
