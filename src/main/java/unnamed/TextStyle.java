/*
 * Holds final text, width, height and colorHex values, set by a constructor taking text, width,
 * height, colorHex in that order; two shared IndexedCallback constants sit alongside.
 */
package unnamed;

public final class TextStyle {
    public static final IndexedCallback FIRST_CALLBACK = new IndexedCallback(14);
    public static final IndexedCallback SECOND_CALLBACK = new IndexedCallback(15);
    public final int height;
    public final String text;
    public final int width;
    public final String colorHex;

    public TextStyle(String str, int width, int height, String str2) {
        this.width = width;
        this.height = height;
        this.text = str;
        this.colorHex = str2;
    }

}
