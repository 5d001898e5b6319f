package unnamed;

public final class PeriodHolder implements PeriodSource {
   public final Object value;
   public SourceUpdate timeline;

   public PeriodHolder(Object value, PeriodInfo source) {
      this.value = value;
      this.timeline = source.timeline;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final SourceUpdate getTimeline() {
      return this.timeline;
   }
}
