package unnamed;

/** A stream of messages between client and server; the streams here add their own members. */
public interface BaseStream {
}
