/*
 * Picks, once at class load, a way to create instances of a class and publishes it as a shared
 * instance. The static block tries three reflective routes in turn, and each failure falls through
 * to the next. If none of them can be set up, it ends with a default allocator.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator {
   public static final ObjectAllocator instance;

   public abstract Object allocateInstance(Class<?> type) throws InvocationTargetException, IllegalAccessException;

   // Uses the first allocation strategy the runtime supports.
   static {
      ObjectAllocator temp;
      try {
         // The first route reads the static theUnsafe field and looks up its allocateInstance
         // method.
         Class<?> sunMiscUnsafe = Class.forName("sun.misc.Unsafe");
         Field f = sunMiscUnsafe.getDeclaredField("theUnsafe");
         f.setAccessible(true);
         Object unsafe = f.get(null);
         Method allocateInstance = sunMiscUnsafe.getMethod("allocateInstance", new Class[]{Class.class});
         temp = new SunUnsafeAllocator(allocateInstance, unsafe);
      } catch (Exception e) {
         try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
            getConstructorId.setAccessible(true);
            // The constructor id is taken for Object, and the second route keeps it with the
            // newInstance method.
            int constructorId = (Integer)getConstructorId.invoke(null, new Object[]{Object.class});
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
            newInstance.setAccessible(true);
            temp = new ConstructorIdAllocator(constructorId, newInstance);
         } catch (Exception e1) {
            try {
               Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
               newInstance.setAccessible(true);
               temp = new ObjectInputStreamAllocator(newInstance);
            } catch (Exception e2) {
               // Any exception in the third lookup, such as the method not existing on this
               // runtime, selects the default allocator.
               temp = new DefaultAllocator();
            }
         }
      }

      instance = (ObjectAllocator)temp;
   }
}
