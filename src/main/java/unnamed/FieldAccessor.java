/*
 * Writes, reads as a List, or copies an object field at a long offset.
 */
package unnamed;

import java.util.List;

public interface FieldAccessor {
  void putObject(
      long offset,
      Object object);
  List getObjectList(long offset, Object object);
  void copyField(long offset, Object targetObj, Object sourceObj);
}
