/*
 * Static helpers for styled resources. One reads a color state list, preferring one loaded from a
 * resource id. Another gets the unit of a complex TypedValue on any API level. A third reads a
 * dimension in pixels from a style resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public abstract class ResourceUtils
{
    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) 
	{
        if (a.hasValue(index)) 
		{
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) 
			{
                ColorStateList value = CollectionUtils2.loadColorStateList(context, resourceId);
                if (value != null) 
				{
                    return value;
                }
            }
        }
        // Fallback used when the attribute holds an inline color or when the resource id could not
        // be loaded through CollectionUtils2.
        return a.getColorStateList(index);
    }

    public static int getComplexUnit(TypedValue typedValue) 
	{
        if (Build.VERSION.SDK_INT >= 22) 
		{
            return typedValue.getComplexUnit();
        }
        // Before API 22 the unit is taken from the low 4 bits of data. For example, a low nibble
        // of 2 is COMPLEX_UNIT_SP and 1 is COMPLEX_UNIT_DIP.
        return typedValue.data & 15;
    }

    public static int getDimensionPixelSize(Context context, int i) 
	{
        TypedArray obtainStyledAttributes;
        boolean value;
        boolean value2;
        // A style id of 0 means no style, so 0 is returned without reading any attributes.
        if (i == 0)
		{
            return 0;
        }
        obtainStyledAttributes = context.obtainStyledAttributes(i, ThemeAttrSet.attrs);
        TypedValue typedValue = new TypedValue();
        // Tries attribute index 4 of ThemeAttrSet.attrs first and falls back to index 2. Recycling
        // before use is fine because typedValue already holds its own copy of the data.
        value = obtainStyledAttributes.getValue(4, typedValue);
        value2 = false;
        if (!value) 
		{
            value = obtainStyledAttributes.getValue(2, typedValue);
        }
        obtainStyledAttributes.recycle();
        if (value) 
		{
            int complexUnit = getComplexUnit(typedValue);
            int data = typedValue.data;
            // Unit 2 (sp) is scaled by density alone, so the user's font scale is ignored. For
            // example, 14sp at density 2.0 gives round(14 × 2.0) = 28 px. Other units use the
            // standard conversion.
            if (complexUnit == 2) 
			{
                value2 = true;
            }
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (value2) 
			{
                return Math.round(TypedValue.complexToFloat(data) * displayMetrics.density);
            }
            return TypedValue.complexToDimensionPixelSize(data, displayMetrics);
        }

        // Also reached when neither attribute has a value.
        return 0;
    }
}
