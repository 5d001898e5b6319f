package unnamed;

/**
 * Holds one ExtractorInput together with one ErrorLog. Both references are fixed at construction.
 */
public final class TaskPair {
   public final ExtractorInput first;
   public final ErrorLog second;

   public TaskPair(ExtractorInput first, ErrorLog second) {
      this.first = first;
      this.second = second;
   }
}
