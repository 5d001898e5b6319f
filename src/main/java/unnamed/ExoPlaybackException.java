package unnamed;

/**
 * A playback failure as the player reports it, with its short fields:
 * j the error code (2xxx input/output, 3xxx parsing, 4xxx decoding, 1xxx other), l where it came
 * from (0 source, 1 renderer, 2 unexpected), m and n the failing renderer's name and index, o the
 * format it was handling and p how well it supported that format.
 */
public final class ExoPlaybackException extends Exception {
    public final int j;
    public final int l;
    public final String m;
    public final int n;
    public final Format o;
    public final int p;

    public ExoPlaybackException(String message, Throwable cause, int errorCode, int type, String rendererName, int rendererIndex,
            Format rendererFormat, int rendererFormatSupport) {
        super(message, cause);
        this.j = errorCode;
        this.l = type;
        this.m = rendererName;
        this.n = rendererIndex;
        this.o = rendererFormat;
        this.p = rendererFormatSupport;
    }

    /** The name of the error code, such as ERROR_CODE_IO_FILE_NOT_FOUND. */
    public String b() {
        switch (j) {
            case 1000:
                return "ERROR_CODE_UNSPECIFIED";
            case 2000:
                return "ERROR_CODE_IO_UNSPECIFIED";
            case 2001:
                return "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
            case 2002:
                return "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
            case 2004:
                return "ERROR_CODE_IO_BAD_HTTP_STATUS";
            case 2005:
                return "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 3001:
                return "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
            case 3003:
                return "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
            case 4001:
                return "ERROR_CODE_DECODER_INIT_FAILED";
            case 4003:
                return "ERROR_CODE_DECODING_FAILED";
            case 5002:
                return "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
            default:
                return "invalid error code";
        }
    }
}
