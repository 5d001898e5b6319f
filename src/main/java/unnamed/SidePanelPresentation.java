/*
 * A value object for a side panel entry: id, title, optional subtitle and selection state. equals
 * and hashCode use these four fields. toString also prints enabled=true, a constant that the hash
 * includes but equals does not need.
 */
package unnamed;

import java.util.Objects;

public final class SidePanelPresentation {
   public final String id;
   public final String title;
   public final String subtitle;
   public final boolean selected;

   // A set 4 bit in the mask means the subtitle argument was left out.
   public SidePanelPresentation(String id, String title, String subtitle, boolean selected, int mask) {
      this.id = id;
      this.title = title;
      // With mask 4 the subtitle becomes null whatever was passed. With mask 0 it is kept.
      this.subtitle = (mask & 4) != 0 ? null : subtitle;
      this.selected = selected;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SidePanelPresentation(id=").append(this.id).append(", title=").append(this.title).append(", subtitle=").append(this.subtitle).append(", enabled=");
      builder.append(true);
      builder.append(", selected=").append(this.selected).append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // id and title are dereferenced here, so both must be non-null. Only the subtitle may be
      // null, and it hashes to 0.
      int result = this.id.hashCode();
      result = result * 31 + this.title.hashCode();
      String subtitle = this.subtitle;
      int subtitleHash;
      if(subtitle == null) {
         subtitleHash = 0;
      } else {
         subtitleHash = subtitle.hashCode();
      }

      result = result * 31 + subtitleHash;
      // Boolean.hashCode(true) is 1231, the same constant used for a selected entry below.
      result = result * 31 + java.lang.Boolean.hashCode(true);
      short selectedHash;
      if(this.selected) {
         selectedHash = 1231;
      } else {
         selectedHash = 1237;
      }

      return result * 31 + selectedHash;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SidePanelPresentation)) {
         return false;
      } else {
         SidePanelPresentation that = (SidePanelPresentation)other;
         if(!Objects.equals(this.id, that.id)) {
            return false;
         } else if(!this.title.equals(that.title)) {
            return false;
         } else if(!Objects.equals(this.subtitle, that.subtitle)) {
            return false;
         } else {
            return this.selected == that.selected;
         }
      }
   }
}
