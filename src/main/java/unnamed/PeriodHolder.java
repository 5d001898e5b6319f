/*
 * Pairs a fixed value with a Timeline that can be replaced later, exposing both through
 * PeriodSource.
 */
package unnamed;

public final class PeriodHolder implements PeriodSource {
   public final Object value;
   public Timeline timeline;

   public PeriodHolder(Object value, Timeline timeline) {
      this.value = value;
      this.timeline = timeline;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final Timeline getTimeline() {
      return this.timeline;
   }
}
