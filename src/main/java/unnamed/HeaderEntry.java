package unnamed;

/** One HTTP/2 header field as it goes over the wire: name and value bytes. */
public final class HeaderEntry {
    public final ByteString name;
    public final ByteString value;

    public HeaderEntry(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
    }
}
