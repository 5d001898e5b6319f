/*
 * Serialized form of a frozen map. The constructor copies the entries into parallel key and value
 * arrays in iteration order, and readResolve rebuilds an immutable map from them through a
 * MapBuilder when the object is deserialized. Index i in keys pairs with index i in values.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class SerializedMap implements Serializable {
  public final Object[] keys;
  public final Object[] values;
  private static final long serialVersionUID = 0L;

  public SerializedMap(FrozenMap map) {
    // The map must be a RegularFrozenMap, or the cast fails.
    int size = ((RegularFrozenMap) map).size;
    // Both arrays are sized from the map's size field, and the loop fills one slot per entry the
    // iterator yields.
    Object[] keys = new Object[size];
    Object[] values = new Object[size];
    int i = 0;
    for (Iterator iterator = map.entrySet().createIterator(); iterator.hasNext(); i++) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
      keys[i] = entry.getKey();
      values[i] = entry.getValue();
    }
    this.keys = keys;
    this.values = values;
  }

  public Object readResolve() {
    // The fields are checked as plain objects, so the set-and-collection form is handled as well.
    if (!(((Object) keys) instanceof FrozenSet)) {
      // Array form: pairs are put in stored order, so keys [a, b] and values [1, 2] give a to 1,
      // then b to 2.
      MapBuilder builder = new MapBuilder(keys.length);
      for (int i = 0; i < keys.length; i++) {
        builder.put(keys[i], values[i]);
      }
      return builder.build();
    }
    // Set-and-collection form: keys and values are walked in step, one value per key, until the
    // keys run out.
    FrozenSet keys = (FrozenSet) (Object) this.keys;
    ImmutableCollection values = (ImmutableCollection) (Object) this.values;
    MapBuilder builder = new MapBuilder(keys.size());
    Iterator keyIter = keys.createIterator();
    Iterator valueIter = values.createIterator();
    while (keyIter.hasNext()) {
      builder.put(keyIter.next(), valueIter.next());
    }
    return builder.build();
  }
}
