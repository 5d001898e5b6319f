package unnamed;

/**
 * Base of the classes generated for one .proto file; they hold its descriptors.
 */
public abstract class GeneratedFile {
}
