/*
 * Builds styled caption rows one character at a time. Characters collect in currentLine. A newline
 * turns that line, with its still-open style spans, into a SpannableString appended to
 * captionRows, then trims old rows. Italic, underline and color changes open a span at the current
 * end of the line and later close it with a fixed span. argbColor turns small per-channel levels
 * into Android colors for the defaults and the seven-entry static tables. reset restores every
 * field to its starting state and is called by the constructor.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionDecoder {
    /**
     * argbColor(2, 2, 2, 0) gives alpha 255 with all channels at 255, which is opaque white.
     */
    public static final int WHITE = argbColor(2, 2, 2, 0);
    public static final int BLACK_TRANSPARENT;

    public static final int[] UNDERLINE_ROWS;
    public static final int[] BOLD_ROWS;
    public static final int[] INDENT_ROWS;
    public static final boolean[] ITALIC_FLAGS;
    public static final int[] BACKGROUND_COLORS;
    public static final int[] COLUMN_INDEX;
    public static final int[] CHANNEL_INDEX;
    public static final int[] FOREGROUND_COLORS;

    static {
        // argbColor(0, 0, 0, 0) gives alpha 255, which is opaque black; blackOpaque uses
        // transparency 3, so its alpha is 0.
        BLACK_TRANSPARENT = argbColor(0, 0, 0, 0);
        int blackOpaque = argbColor(0, 0, 0, 3);
        // All seven tables have exactly seven entries and are indexed in parallel.
        UNDERLINE_ROWS = new int[]{0, 0, 0, 0, 0, 2, 0};
        BOLD_ROWS = new int[]{0, 0, 0, 0, 0, 0, 2};
        INDENT_ROWS = new int[]{3, 3, 3, 3, 3, 3, 1};
        ITALIC_FLAGS = new boolean[]{false, false, false, true, true, true, false};
        BACKGROUND_COLORS = new int[]{
                BLACK_TRANSPARENT, blackOpaque, BLACK_TRANSPARENT, BLACK_TRANSPARENT, blackOpaque,
                BLACK_TRANSPARENT, BLACK_TRANSPARENT
        };
        COLUMN_INDEX = new int[]{0, 1, 2, 3, 4, 3, 4};
        CHANNEL_INDEX = new int[]{0, 0, 0, 0, 0, 3, 3};
        FOREGROUND_COLORS = new int[]{
                BLACK_TRANSPARENT, BLACK_TRANSPARENT, BLACK_TRANSPARENT, BLACK_TRANSPARENT, BLACK_TRANSPARENT,
                blackOpaque, blackOpaque
        };
    }

    /**
     * Finished rows, oldest first, each a SpannableString from buildText.
     */
    public final ArrayList captionRows = new ArrayList();
    public final SpannableStringBuilder currentLine = new SpannableStringBuilder();

    public boolean isDisplayed;
    public boolean isFlashing;
    public boolean isRollUp;
    public int cursorColumn;
    public int cursorRow;
    public int indent;
    /**
     * The four *Start fields hold -1 when no span of that kind is open; otherwise they hold the
     * offset in currentLine where the span began.
     */
    public int italicStart;
    public int underlineStart;
    public int foregroundStart;
    public int backgroundStart;
    public int foregroundColor;
    public int backgroundColor;
    public int penColor;
    public int rowCount;
    public int rowsDisplayed;
    public int maxRows;
    public int baseRow;
    public int mode;
    public int channel;

    public CaptionDecoder() {
        reset();
    }

    /**
     * Each argument passes through CoreHelpers.checkIndexBounds with bound 4. A color level above
     * 1 becomes 255 and any other level 0. Transparency 0 or 1 gives alpha 255, 2 gives 127 and 3
     * gives 0. For example, (2, 0, 0, 2) is half-alpha red.
     */
    public static int argbColor(int red, int green, int blue, int transparency) {
        CoreHelpers.checkIndexBounds(red, 4);
        CoreHelpers.checkIndexBounds(green, 4);
        CoreHelpers.checkIndexBounds(blue, 4);
        CoreHelpers.checkIndexBounds(transparency, 4);
        int alpha;
        if (transparency == 0 || transparency == 1) {
            alpha = 255;
        } else if (transparency == 2) {
            alpha = 127;
        } else if (transparency == 3) {
            alpha = 0;
        } else {
            alpha = 255;
        }
        return Color.argb(alpha, red > 1 ? 255 : 0, green > 1 ? 255 : 0, blue > 1 ? 255 : 0);
    }

    public final void appendChar(char ch) {
        SpannableStringBuilder spannableStringBuilder = currentLine;
        // The newline itself is never stored. Because the builder is cleared, every open span
        // restarts at offset 0, so its style carries onto the next row.
        if (ch == '\n') {
            SpannableString txt = buildText();
            ArrayList<SpannableString> arrayList = captionRows;
            arrayList.add(txt);
            spannableStringBuilder.clear();
            if (italicStart != -1) {
                italicStart = 0;
            }
            if (underlineStart != -1) {
                underlineStart = 0;
            }
            if (foregroundStart != -1) {
                foregroundStart = 0;
            }
            if (backgroundStart != -1) {
                backgroundStart = 0;
            }
            // Drops the oldest rows until the count is below both maxRows and 15. With maxRows 4,
            // a fifth row trims the list to 3. maxRows must be at least 1, or the list empties and
            // remove(0) throws IndexOutOfBoundsException.
            while (true) {
                int size = arrayList.size();
                int i = maxRows;
                if (size < i && arrayList.size() < 15) {
                    break;
                }
                arrayList.remove(0);
            }
            rowsDisplayed = arrayList.size();
            return;
        }
        spannableStringBuilder.append(ch);
    }

    /**
     * Returns a copy of the current line with every still-open span applied from its start to the
     * end, leaving currentLine itself unchanged. StyleSpan(2) is Typeface.ITALIC, and 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE. An empty line gets no spans.
     */
    public final SpannableString buildText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentLine);
        int length = spannableStringBuilder.length();
        if (length > 0) {
            if (italicStart != -1) {
                spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, length, 33);
            }
            if (underlineStart != -1) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
            }
            if (foregroundStart != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(foregroundColor), foregroundStart, length, 33);
            }
            if (backgroundStart != -1) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(backgroundColor), backgroundStart, length, 33);
            }
        }
        return new SpannableString(spannableStringBuilder);
    }

    /**
     * -1 closes all spans. maxRows goes back to 15, and colors return to WHITE text on
     * BLACK_TRANSPARENT.
     */
    public final void reset() {
        captionRows.clear();
        currentLine.clear();
        italicStart = -1;
        underlineStart = -1;
        foregroundStart = -1;
        backgroundStart = -1;
        rowsDisplayed = 0;
        isDisplayed = false;
        isRollUp = false;
        rowCount = 4;
        isFlashing = false;
        cursorColumn = 0;
        cursorRow = 0;
        indent = 0;
        maxRows = 15;
        baseRow = 0;
        mode = 0;
        channel = 0;
        penColor = BLACK_TRANSPARENT;
        foregroundColor = WHITE;
        backgroundColor = BLACK_TRANSPARENT;
    }

    /**
     * Turning a style on records the current length as its start. Turning it off sets the span
     * directly on currentLine over [start, end), so later buildText copies keep it. Passing the
     * state a style already has changes nothing.
     */
    public final void setItalicAndUnderline(boolean isItalic, boolean isUnderline) {
        int start = italicStart;
        SpannableStringBuilder builder = currentLine;
        if (start != -1) {
            if (!isItalic) {
                builder.setSpan(new StyleSpan(2), start, builder.length(), 0x21);
                italicStart = -1;
            }
        } else {
            if (isItalic) italicStart = builder.length();
        }

        start = underlineStart;
        if (start != -1) {
            if (!isUnderline) {
                builder.setSpan(new UnderlineSpan(), start, builder.length(), 0x21);
                underlineStart = -1;
            }
        } else {
            if (isUnderline) underlineStart = builder.length();
        }
    }

    /**
     * An open color span is closed when a different color arrives. Any color other than the
     * default WHITE foreground or BLACK_TRANSPARENT background starts a new span at the current
     * end.
     */
    public final void setForegroundAndBackground(int fgColor, int bgColor) {
        int start = foregroundStart;
        SpannableStringBuilder builder = currentLine;
        if (start != -1 && foregroundColor != fgColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), 0x21);
        }
        if (fgColor != WHITE) {
            foregroundStart = builder.length();
            foregroundColor = fgColor;
        }

        start = backgroundStart;
        if (start != -1 && backgroundColor != bgColor) {
            builder.setSpan(new BackgroundColorSpan(backgroundColor), start, builder.length(), 0x21);
        }
        if (bgColor != BLACK_TRANSPARENT) {
            backgroundStart = builder.length();
            backgroundColor = bgColor;
        }
    }
}
