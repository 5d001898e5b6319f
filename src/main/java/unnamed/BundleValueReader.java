/*
 * Reads the one value stored under the key "leb_ipc_value" from a Bundle, using the typed getter
 * picked by the code given at construction.
 */
package unnamed;

import android.os.Bundle;

public final class BundleValueReader {

   public final int type;

   public BundleValueReader(int type) {
      super();
      this.type = type;
   }

   public final Object readValue(Bundle bundle) {
      switch(this.type) {
      case 0:
         return bundle.getBoolean("leb_ipc_value");
      case 1:
         return bundle.getDouble("leb_ipc_value");
      case 2:
         return bundle.getFloat("leb_ipc_value");
      case 3:
         return bundle.getInt("leb_ipc_value");
      case 4:
         return bundle.getLong("leb_ipc_value");
      case 5:
         return bundle.getParcelable("leb_ipc_value");
      case 6:
         return bundle.getSerializable("leb_ipc_value");
      // Codes 0 to 6 select boolean, double, float, int, long, Parcelable and Serializable; any
      // other code, negatives included, reads a String.
      default:
         return bundle.getString("leb_ipc_value");
      }
   }
}
