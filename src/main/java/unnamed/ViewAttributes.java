/*
 * Reads styled XML attributes into public fields. ATTR_MAP turns each styleable index into a case
 * number for the switch in parseAttributes. A field is overwritten only when its attribute is
 * present, because every read uses the field's current value as its default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import cloud.lazycat.app.movie.tv.R;

public final class ViewAttributes
{
    /**
     * Example: styleable index 3 maps to case 1 (scale), and index 0 to case 6 (duration). An
     * index missing from the map reads as 0, which no case handles, so that attribute is skipped.
     */
    public static final SparseIntArray ATTR_MAP;
    public float alpha;
    public float rotation;
    public float scale;
    public int transitionType;
    public String resourceName;
    public int resourceId;
    public int priority;
    public int duration;
    public int order;
    
    static {
        (ATTR_MAP = new SparseIntArray()).append(3, 1);
        ViewAttributes.ATTR_MAP.append(5, 2);
        ViewAttributes.ATTR_MAP.append(9, 3);
        ViewAttributes.ATTR_MAP.append(2, 4);
        ViewAttributes.ATTR_MAP.append(1, 5);
        ViewAttributes.ATTR_MAP.append(0, 6);
        ViewAttributes.ATTR_MAP.append(4, 7);
        ViewAttributes.ATTR_MAP.append(8, 8);
        ViewAttributes.ATTR_MAP.append(7, 9);
        ViewAttributes.ATTR_MAP.append(6, 10);
    }
    
    public final void parseAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.ViewAttributes);
        // Iterates only the attributes actually present in the set, through getIndexCount and
        // getIndex.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            switch (ViewAttributes.ATTR_MAP.get(index)) {
                case 10: {
                    // Value type 1 is TypedValue.TYPE_REFERENCE and type 3 is TYPE_STRING; a
                    // reference becomes resourceId directly.
                    final int type = obtainStyledAttributes.peekValue(index).type;
                    if (type == 1) {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    }
                    if (type == 3) {
                        this.resourceName = obtainStyledAttributes.getString(index);
                        // A string with a slash after its first character, such as "a/b", is also
                        // resolved to an id. A string that starts with the slash, or has none,
                        // keeps only the name.
                        if (this.resourceName.indexOf("/") > 0) {
                            this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        }
                        break;
                    }
                    obtainStyledAttributes.getInteger(index, this.resourceId);
                    break;
                }
                case 9: {
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                }
                case 8: {
                    this.priority = obtainStyledAttributes.getInteger(index, this.priority);
                    break;
                }
                case 7: {
                    this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
                    break;
                }
                case 6: {
                    this.duration = obtainStyledAttributes.getInteger(index, this.duration);
                    break;
                }
                case 5: {
                    // The reference lookup goes through TypedArrayUtil, with the previous
                    // transitionType as the fallback.
                    this.transitionType = TypedArrayUtil.getReference(obtainStyledAttributes, index, this.transitionType);
                    break;
                }
                case 4: {
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                }
                case 3: {
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    }
                    final String name = ValueNames.NAMES[obtainStyledAttributes.getInteger(index, 0)];
                    break;
                }
                case 2: {
                    this.order = obtainStyledAttributes.getInt(index, this.order);
                    break;
                }
                case 1: {
                    this.scale = obtainStyledAttributes.getFloat(index, this.scale);
                    break;
                }
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        obtainStyledAttributes.recycle();
    }
}
