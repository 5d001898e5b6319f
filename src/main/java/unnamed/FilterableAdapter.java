/*
 * Abstract BaseAdapter that must also implement Filterable's getFilter.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.Filterable;

public abstract class FilterableAdapter extends BaseAdapter implements Filterable {
}
