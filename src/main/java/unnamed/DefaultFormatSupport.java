/*
 * Decodes subtitles for the player in three formats: SSA/ASS and SubRip text, and PGS bitmap
 * display sets. getFormatSupportLevel picks the formats by sample MIME type, and getDecoderSupport
 * hands back a parser for one of them. Each parser turns a sample into a CueList, which holds
 * every cue with its start and end. decodeInto then hands one Frame per distinct time in that list
 * to the output. TextParser keeps no state between samples. PgsParser builds its palette, bitmap
 * and placement across the sections of one sample and clears them at the start of each parse and
 * after each end section.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The subtitle decoders the player has: SSA/ASS (text/x-ssa), SubRip (application/x-subrip) and
 * PGS bitmaps (application/pgs). Other subtitle formats are not supported (level 0).
 */
public final class DefaultFormatSupport implements FormatSupportProvider {
    @Override
    public int getFormatSupportLevel(Format format) {
        // A null MIME type matches none of the literals, so it gets level 0.
        String mimeType = format.sampleMimeType;
        return "text/x-ssa".equals(mimeType) || "application/x-subrip".equals(mimeType)
                || "application/pgs".equals(mimeType) ? 4 : 0;
    }

    @Override
    public boolean isFormatSupported(Format format) {
        return getFormatSupportLevel(format) == 4;
    }

    @Override
    public Transcoder getDecoderSupport(Format format) {
        // Calling this for an unsupported format throws IllegalArgumentException, so callers check
        // isFormatSupported first.
        if (!isFormatSupported(format)) {
            throw new IllegalArgumentException("Unsupported MIME type: " + format.sampleMimeType);
        }
        if ("application/pgs".equals(format.sampleMimeType)) {
            return new PgsParser();
        }
        // SSA and SubRip share one parser, and the flag chooses which syntax it reads.
        return new TextParser("text/x-ssa".equals(format.sampleMimeType));
    }

    /**
     * Parses SSA/ASS or SubRip text. An SSA "Dialogue:" line carries its own start and end time and
     * nine fields before the text; a Matroska SSA block (ReadOrder, Layer, Style, Name, margins,
     * Effect, Text) carries eight fields and no times. A SubRip block has a timing line
     * (00:00:01,000 --> 00:00:02,500); a Matroska SubRip sample is the bare text. Cues without times
     * start at 0 and have no end. Style overrides ({...}, tags) are dropped from the text.
     */
    static final class TextParser implements Transcoder {
        /**
         * Hours may have any number of digits; the last field is hundredths of a second after ':'
         * or '.', as in 0:01:02.50.
         */
        private static final Pattern SSA_TIME = Pattern.compile("(\\d+):(\\d\\d):(\\d\\d)[:.](\\d\\d)");
        /**
         * The fraction takes one to three digits after ',' or '.', so both 00:00:01,000 and
         * 00:00:01.5 match.
         */
        private static final Pattern SUBRIP_TIMING = Pattern.compile(
                "(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d\\d):(\\d\\d)[,.](\\d{1,3})");
        final boolean ssa;

        TextParser(boolean ssa) {
            this.ssa = ssa;
        }

        @Override
        public void decodeInto(byte[] data, int offset, int length, DecodeCallback outputOptions, DecodeOptions output) {
            CueList cues = parse(data, offset, length);
            // Example: one cue from 1 s to 2.5 s gives times {1000000, 2500000}. The first frame
            // holds the cue, and the one at 2.5 s holds an empty list, which clears it.
            for (int i = 0; i < cues.size(); i++) {
                long timeUs = cues.timeAt(i);
                output.accept(new Frame(ImmutableList2.copyOf(cues.getItemsAt(timeUs)), timeUs));
            }
        }

        @Override
        public TimeSeriesIndex decode(byte[] data, int offset, int length) {
            return parse(data, offset, length);
        }

        @Override
        public void reset() {
        }

        private CueList parse(byte[] data, int offset, int length) {
            // Line endings are made "\n" so the line split and the blank-line block split work the
            // same for CRLF and CR input.
            String text = new String(data, offset, length, StandardCharsets.UTF_8).replace("\r\n", "\n").replace('\r', '\n');
            CueList cues = new CueList();
            if (ssa) {
                for (String line : text.split("\n")) {
                    if (line.startsWith("Dialogue:")) {
                        // Dropping the 9 chars of "Dialogue:" leaves the fields. The limit of 10
                        // keeps commas inside the text, which is fields[9]; fields[1] and
                        // fields[2] are start and end.
                        String[] fields = line.substring(9).trim().split(",", 10);
                        if (fields.length == 10) {
                            cues.add(ssaTimeUs(fields[1]), ssaTimeUs(fields[2]), ssaText(fields[9]));
                        }
                    } else if (line.matches("\\d+,.*")) {
                        String[] fields = line.split(",", 9);
                        if (fields.length == 9) {
                            cues.add(0, Long.MAX_VALUE, ssaText(fields[8]));
                        }
                    }
                }
            } else {
                Matcher timing = SUBRIP_TIMING.matcher(text);
                // With no timing line anywhere, the whole sample is one cue with no end.
                if (!timing.find()) {
                    cues.add(0, Long.MAX_VALUE, stripTags(text.trim()));
                } else {
                    // Blocks are split on blank lines that may hold whitespace. A block without a
                    // timing line is skipped, and its text is what follows the timing, so the
                    // index line before it is dropped.
                    for (String block : text.split("\n\\s*\n")) {
                        Matcher blockTiming = SUBRIP_TIMING.matcher(block);
                        if (blockTiming.find()) {
                            cues.add(subRipTimeUs(blockTiming, 1), subRipTimeUs(blockTiming, 5),
                                    stripTags(block.substring(blockTiming.end()).trim()));
                        }
                    }
                }
            }
            return cues;
        }

        private static long ssaTimeUs(String time) {
            Matcher matcher = SSA_TIME.matcher(time.trim());
            // A time that does not match counts as 0.
            if (!matcher.matches()) {
                return 0;
            }
            long seconds = Long.parseLong(matcher.group(1)) * 3600 + Long.parseLong(matcher.group(2)) * 60
                    + Long.parseLong(matcher.group(3));
            // Example: 0:01:02.50 gives 62 s, so 62000000 + 50 * 10000 = 62500000 us.
            return seconds * 1000000 + Long.parseLong(matcher.group(4)) * 10000;
        }

        private static long subRipTimeUs(Matcher matcher, int group) {
            long seconds = Long.parseLong(matcher.group(group)) * 3600 + Long.parseLong(matcher.group(group + 1)) * 60
                    + Long.parseLong(matcher.group(group + 2));
            // The fraction is padded on the right to three digits: "5" becomes "500" ms, so
            // 00:00:02,5 gives 2500000 us.
            String millis = (matcher.group(group + 3) + "00").substring(0, 3);
            return seconds * 1000000 + Long.parseLong(millis) * 1000;
        }

        private static String ssaText(String text) {
            // Override blocks in braces are removed; \N and \n become line breaks and \h becomes a
            // space.
            return text.replaceAll("\\{[^}]*\\}", "").replace("\\N", "\n").replace("\\n", "\n").replace("\\h", " ");
        }

        private static String stripTags(String text) {
            // Removes tags in angle brackets and brace blocks that start with a backslash.
            return text.replaceAll("<[^>]*>", "").replaceAll("\\{\\\\[^}]*\\}", "");
        }
    }

    /**
     * Parses one PGS display set: palette (0x14), bitmap (0x15, run-length coded, may span several
     * sections), presentation (0x16: plane size and bitmap place) and end (0x80), which gives a
     * bitmap cue placed and sized as fractions of the plane. Zlib-compressed data (first byte 0x78)
     * is inflated first. A display set without a complete bitmap gives no cue, which clears the
     * picture.
     */
    static final class PgsParser implements Transcoder {
        /**
         * ARGB colors by palette index. Indices that the last palette section did not list stay 0,
         * which is fully transparent.
         */
        private final int[] colors = new int[256];
        private boolean colorsSet;
        private int planeWidth;
        private int planeHeight;
        private int bitmapX;
        private int bitmapY;
        private int bitmapWidth;
        private int bitmapHeight;
        /**
         * Sized from the data length given in the first bitmap fragment; bitmapLength counts the
         * bytes filled so far.
         */
        private byte[] bitmapData = new byte[0];
        private int bitmapLength;

        @Override
        public void decodeInto(byte[] data, int offset, int length, DecodeCallback outputOptions, DecodeOptions output) {
            CueList cues = parse(data, offset, length);
            // Every PGS cue starts at 0, so a single frame at time 0 carries them all, or an empty
            // list when no bitmap was complete.
            output.accept(new Frame(ImmutableList2.copyOf(cues.getItemsAt(0)), 0));
        }

        @Override
        public TimeSeriesIndex decode(byte[] data, int offset, int length) {
            return parse(data, offset, length);
        }

        @Override
        public void reset() {
            // With colorsSet false and the sizes at 0, buildBitmap returns null until new sections
            // arrive. bitmapX, bitmapY and the colors are overwritten by later sections.
            colorsSet = false;
            planeWidth = 0;
            planeHeight = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            bitmapLength = 0;
        }

        private CueList parse(byte[] data, int offset, int length) {
            // Works on a copy of the window, so inflating and reading never touch the caller's
            // array.
            byte[] input = Arrays.copyOfRange(data, offset, offset + length);
            // A first byte of 0x78 is taken as a zlib header; if inflating fails, the bytes are
            // used as they are.
            if (length > 0 && (input[0] & 0xFF) == 0x78) {
                input = inflate(input);
            }
            SampleBuffer buffer = new SampleBuffer(input);
            CueList cues = new CueList();
            // State left by an unfinished display set from an earlier sample is dropped here.
            reset();
            // Each section header is 3 bytes: a type byte and a 16-bit length. A section that runs
            // past the data stops the loop.
            while (buffer.bytesLeft() >= 3) {
                int type = buffer.readUnsignedByte();
                int sectionLength = buffer.readUnsignedShort();
                int next = buffer.position + sectionLength;
                if (next > buffer.limit) {
                    break;
                }
                if (type == 0x14) {
                    readPalette(buffer, sectionLength);
                } else if (type == 0x15) {
                    readBitmap(buffer, sectionLength);
                } else if (type == 0x16 && sectionLength >= 19) {
                    planeWidth = buffer.readUnsignedShort();
                    planeHeight = buffer.readUnsignedShort();
                    buffer.skipBytes(11);
                    bitmapX = buffer.readUnsignedShort();
                    bitmapY = buffer.readUnsignedShort();
                } else if (type == 0x80) {
                    Bitmap bitmap = buildBitmap();
                    if (bitmap != null) {
                        cues.addBitmap(bitmap, (float) bitmapX / planeWidth, (float) bitmapY / planeHeight,
                                (float) bitmapWidth / planeWidth, (float) bitmapHeight / planeHeight);
                    }
                    // After an end section the state is cleared, so the next display set in the
                    // same sample starts clean.
                    reset();
                }
                // Jumping to the section end skips whatever a handler left unread, and also
                // unknown section types.
                buffer.setPosition(next);
            }
            return cues;
        }

        private void readPalette(SampleBuffer buffer, int sectionLength) {
            // A palette section is 2 header bytes plus 5 bytes per entry, so n entries give a
            // length of 5n + 2, and sectionLength / 5 is n.
            if (sectionLength % 5 != 2) {
                return;
            }
            buffer.skipBytes(2);
            Arrays.fill(colors, 0);
            for (int i = 0; i < sectionLength / 5; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int alpha = buffer.readUnsignedByte();
                // Converts full-range YCbCr to RGB, clamped to 0..255. Example: Y 128 with Cr and
                // Cb at 128 gives gray 128.
                int r = (int) (y + 1.40200 * (cr - 128));
                int g = (int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
                int b = (int) (y + 1.77200 * (cb - 128));
                colors[index] = Color.argb(alpha, clamp(r), clamp(g), clamp(b));
            }
            colorsSet = true;
        }

        private void readBitmap(SampleBuffer buffer, int sectionLength) {
            if (sectionLength < 4) {
                return;
            }
            buffer.skipBytes(3);
            // Bit 0x80 of the byte after 3 skipped bytes marks the first fragment of a bitmap,
            // which carries the size fields.
            boolean first = (buffer.readUnsignedByte() & 0x80) != 0;
            sectionLength -= 4;
            if (first) {
                if (sectionLength < 7) {
                    return;
                }
                // This 24-bit length counts the 4 bytes of width and height. Example: 1004 gives a
                // 1000-byte run-length buffer.
                int total = (buffer.readUnsignedByte() << 16) | buffer.readUnsignedShort();
                if (total < 4) {
                    return;
                }
                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                bitmapData = new byte[total - 4];
                bitmapLength = 0;
                sectionLength -= 7;
            }
            // Later fragments append, clipped to the space still left.
            int count = Math.min(sectionLength, bitmapData.length - bitmapLength);
            if (count > 0) {
                buffer.readBytes(bitmapData, bitmapLength, count);
                bitmapLength += count;
            }
        }

        private Bitmap buildBitmap() {
            // A cue is made only when the plane, the size, a palette and every bitmap byte are all
            // present.
            if (planeWidth == 0 || planeHeight == 0 || bitmapWidth == 0 || bitmapHeight == 0
                    || bitmapData.length == 0 || bitmapLength != bitmapData.length || !colorsSet) {
                return null;
            }
            int[] argb = new int[bitmapWidth * bitmapHeight];
            int index = 0;
            int position = 0;
            // A nonzero byte is one pixel of that color. A 0 byte is followed by a flag byte, and
            // a flag byte of 0 ends a line and is skipped.
            while (index < argb.length && position < bitmapLength) {
                int colorIndex = bitmapData[position++] & 0xFF;
                if (colorIndex != 0) {
                    argb[index++] = colors[colorIndex];
                    continue;
                }
                int bits = bitmapData[position++] & 0xFF;
                if (bits == 0) {
                    continue;
                }
                // With bit 0x40 the run is 14 bits long, using the next byte. With bit 0x80 a
                // color index follows, and without it color 0 is used. Example: 00 85 03 gives 5
                // pixels of colors[3]; 00 45 10 gives (5 << 8) | 16 = 1296 pixels of colors[0].
                int run = (bits & 0x40) == 0 ? bits & 0x3F : ((bits & 0x3F) << 8) | (bitmapData[position++] & 0xFF);
                int color = (bits & 0x80) == 0 ? colors[0] : colors[bitmapData[position++] & 0xFF];
                // The fill stops at the last pixel, so a run that overshoots does not write past
                // the array, and the loop then ends.
                Arrays.fill(argb, index, Math.min(index + run, argb.length), color);
                index += run;
            }
            return Bitmap.createBitmap(argb, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        private static byte[] inflate(byte[] input) {
            Inflater inflater = new Inflater();
            inflater.setInput(input);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            try {
                while (!inflater.finished()) {
                    int count = inflater.inflate(chunk);
                    // No output while more input is needed means the stream is truncated, so what
                    // was inflated so far is kept.
                    if (count == 0 && inflater.needsInput()) {
                        break;
                    }
                    out.write(chunk, 0, count);
                }
            } catch (DataFormatException e) {
                return input;
            } finally {
                // end() frees the Inflater's native memory on every path.
                inflater.end();
            }
            return out.toByteArray();
        }
    }

    /** Cues with their start and end times, looked up by time. */
    static final class CueList implements TimeSeriesIndex {
        /**
         * Three lists share one index per cue. times holds the distinct starts and the finite ends
         * in ascending order.
         */
        private final ArrayList starts = new ArrayList();
        private final ArrayList ends = new ArrayList();
        private final ArrayList cues = new ArrayList();
        private final TreeSet times = new TreeSet();

        void add(long startUs, long endUs, String text) {
            add(startUs, endUs, new CaptionParams(text, Layout.Alignment.ALIGN_CENTER, null, null, -3.4028235E38f,
                    Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE,
                    -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, Color.BLACK, Integer.MIN_VALUE, 0f, 0));
        }

        /** A bitmap cue from time 0 on, its top-left corner, width and height as plane fractions. */
        void addBitmap(Bitmap bitmap, float x, float y, float width, float height) {
            add(0, Long.MAX_VALUE, new CaptionParams(null, null, null, bitmap, y, 0, 0, x, 0, Integer.MIN_VALUE,
                    -3.4028235E38f, width, height, false, Color.BLACK, Integer.MIN_VALUE, 0f, 0));
        }

        private void add(long startUs, long endUs, CaptionParams cue) {
            starts.add(startUs);
            ends.add(endUs);
            cues.add(cue);
            times.add(startUs);
            // An end of Long.MAX_VALUE means the cue has no end, so no frame is made for it.
            if (endUs != Long.MAX_VALUE) {
                times.add(endUs);
            }
        }

        @Override
        public int indexForTime(long time) {
            // Counts the event times strictly before time. Example: times {1 s, 2.5 s} and time 2
            // s give 1.
            return times.headSet(time, false).size();
        }

        @Override
        public List getItemsAt(long time) {
            ArrayList showing = new ArrayList();
            for (int i = 0; i < cues.size(); i++) {
                // Start is inclusive and end exclusive, so at its end time a cue is no longer
                // shown.
                if ((Long) starts.get(i) <= time && time < (Long) ends.get(i)) {
                    showing.add(cues.get(i));
                }
            }
            return showing.isEmpty() ? Collections.emptyList() : showing;
        }

        @Override
        public int size() {
            return times.size();
        }

        @Override
        public long timeAt(int index) {
            // Copies the sorted set on each call and indexes it in ascending order.
            return (Long) new ArrayList(times).get(index);
        }
    }
}
