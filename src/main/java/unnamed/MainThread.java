/*
 * Holds a Handler bound to the main looper and one static HashMap. The static block only builds
 * objects and drops them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MainThread {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final HashMap cache = new HashMap();

   static {
      new ConcurrentHashMap();
      Runtime.getRuntime().availableProcessors();
      new Timer().cancel();
   }
}
