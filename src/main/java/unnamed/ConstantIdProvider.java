/*
 * An IdProvider whose a() returns one fixed number, whatever label it was built with.
 */
package unnamed;

public final class ConstantIdProvider implements IdProvider {
   public final String label;

   public ConstantIdProvider(String label) {
      this.label = label;
   }

   @Override
   public final int a() {
      return 1852994675;
   }
}
