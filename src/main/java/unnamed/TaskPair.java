package unnamed;

/**
 * Holds one PositionInput together with one ErrorLog. Both references are fixed at construction.
 */
public final class TaskPair {
   public final PositionInput first;
   public final ErrorLog second;

   public TaskPair(PositionInput first, ErrorLog second) {
      this.first = first;
      this.second = second;
   }
}
