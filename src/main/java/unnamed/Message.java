package unnamed;

/**
 * A protocol message that also has a descriptor, so its fields can be read by reflection.
 */
public interface Message extends MessageLite, ProtoMessageOrBuilder {
}
