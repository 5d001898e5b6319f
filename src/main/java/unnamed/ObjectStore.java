/*
 * Key-value store contract with get, put with flags, merge, remove, per-key clear and a per-key
 * map view.
 */
package unnamed;

import java.util.Map;

public interface ObjectStore 
{
	public Object merge(Object key, Object value) ;
	public void put(Object key, int flags, Object value);

	public boolean containsKey(Object key);

	public Object get(Object key);

	public Object remove(Object key);

	public void clear(Object key);

	public Map asMap(Object key);
}
