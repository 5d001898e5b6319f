/*
 * Wraps another Transcoder and forwards decoding to it, with behaviour chosen by mode. Mode 0 only
 * wraps the options in an OptionsAdapter tagged 21. Any other mode validates the byte range and
 * passes text that opens with a known byte-order mark through unchanged. Other text is checked as
 * strict UTF-8, and if that fails it is tried as GB18030; when GB18030 succeeds, the delegate
 * receives the text re-encoded as UTF-8. decode runs through TextDecoders.decodeAll with this
 * object in every mode, and reset is always forwarded to the delegate.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class BomAwareDecoder implements Transcoder {
    public final int mode;
    public final Transcoder delegate;

    @Override
    public void decodeInto(byte[] input, int offset, int count, DecodeCallback callback, DecodeOptions options) {
        int mode = this.mode;
        // Each getClass call is a null check, so a null input, callback or options throws
        // NullPointerException before any work is done.
        input.getClass();
        callback.getClass();
        options.getClass();
        switch (mode) {
            case 0: {
                OptionsAdapter adapter = new OptionsAdapter(21, options);
                this.delegate.decodeInto(input, offset, count, callback, adapter);
                return;
            }
            default:
                // Written as offset <= length - count so the check cannot overflow. For example,
                // with length 10 and offset 4, count 6 passes (4 <= 4) and count 7 fails (4 <= 3).
                if (offset >= 0 && count >= 0 && offset <= input.length - count) {
                    byte[] converted = null;
                    // Text without a BOM that is not valid UTF-8 is re-encoded from GB18030 to UTF-8.
                    detect:
                    {
                        // FF FE or FE FF marks UTF-16 in either byte order; such input leaves the
                        // block with converted still null and reaches the delegate unchanged.
                        if (count >= 2) {
                            int first = input[offset] & 0xff;
                            if (first == 255 && (input[offset + 1] & 0xff) == 254
                                    || first == 254 && (input[offset + 1] & 0xff) == 255) {
                                break detect;
                            }
                        }
                        // Only input that opens with neither the UTF-8 mark EF BB BF nor the four
                        // bytes 00 00 FE FF goes on to the UTF-8 check.
                        if ((count < 3 || (input[offset] & 0xff) != 239 || (input[offset + 1] & 0xff) != 187
                                || (input[offset + 2] & 0xff) != 191)
                                && (count < 4 || (input[offset] & 0xff) != 0 || (input[offset + 1] & 0xff) != 0
                                || (input[offset + 2] & 0xff) != 254 || (input[offset + 3] & 0xff) != 255)) {
                            Charset utf8 = StandardCharsets.UTF_8;
                            // A null result from decodeStrict is taken to mean the bytes are not
                            // valid in that charset.
                            if (CoreHelpers.decodeStrict(input, offset, count, utf8) == null) {
                                Charset charset = Charset.forName("GB18030");
                                charset.getClass();
                                String text = CoreHelpers.decodeStrict(input, offset, count, charset);
                                // If GB18030 also fails, converted stays null and the original
                                // bytes are forwarded as they are.
                                if (text != null) {
                                    converted = text.getBytes(utf8);
                                    converted.getClass();
                                }
                            }
                        }
                    }
                    Transcoder delegate = this.delegate;
                    if (converted == null) {
                        delegate.decodeInto(input, offset, count, callback, options);
                    } else {
                        delegate.decodeInto(converted, 0, converted.length, callback, options);
                    }
                } else {
                    ArgumentChecks.fail("Failed requirement.");
                }
                return;
        }
    }

    @Override
    public TimeSeriesIndex decode(byte[] input, int offset, int length) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return TextDecoders.decodeAll(this, input, offset, length);
            default:
                return TextDecoders.decodeAll(this, input, offset, length);
        }
    }

    @Override
    public void reset() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                this.delegate.reset();
                return;
            default:
                this.delegate.reset();
        }
    }

    public BomAwareDecoder(Transcoder delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }
}
