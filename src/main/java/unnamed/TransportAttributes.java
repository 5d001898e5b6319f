package unnamed;

/** Attributes of a transport or address (such as the remote address); none are read here. */
public final class TransportAttributes {
}
