package unnamed;

/**
 * An HTTP request body held in memory: the bytes to send, how many of them, and their content
 * type (null sends none). DefaultHelper.createRequestBody builds one from a string.
 */
public final class ByteArrayBody {
    public final MediaType contentType;
    public final int byteCount;
    public final byte[] content;

    public ByteArrayBody(MediaType contentType, int byteCount, byte[] content) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
    }
}
