/*
 * A contract for format support queries, with a shared DefaultFormatSupport instance as the
 * default.
 */
package unnamed;

public interface FormatSupportProvider {
    DefaultFormatSupport DEFAULT = new DefaultFormatSupport();

    int getFormatSupportLevel(Format format);

    boolean isFormatSupported(Format format);

    Transcoder getDecoderSupport(Format format);
}
