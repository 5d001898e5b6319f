/*
 * Holds a read-only view of header names, each mapped to a list of values, and turns it on demand
 * into a map of single comma-joined strings. The joined map is built once, using double-checked
 * reads of a volatile field under a lock, and the same unmodifiable map is returned on every later
 * call. Equality and hashing depend only on the source headers.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements MapProvider {
   public final Map<String, List<HeaderValue>> headers;
   public volatile Map<String, String> cachedHeaders;

   public LazyHeaders(Map<String, List<HeaderValue>> headers) {
      // The wrapper is a view, so later changes to the passed map would still show through here.
      this.headers = Collections.unmodifiableMap(headers);
   }

   // Joins the header values once, on first access.
   @Override
   public Map<String, String> getEntries() {
      if (this.cachedHeaders == null) {
         synchronized (this) {
            if (this.cachedHeaders == null) {
               this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaderValues());
            }
         }
      }

      return this.cachedHeaders;
   }

   public HashMap<String, String> buildHeaderValues() {
      HashMap<String, String> result = new HashMap<String, String>();
      Iterator<Map.Entry<String, List<HeaderValue>>> iterator = this.headers.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<String, List<HeaderValue>> entry = iterator.next();
         List headerValues = (List)entry.getValue();
         StringBuilder expandedValue = new StringBuilder();
         int size = headerValues.size();

         for(int i = 0; i < size; ++i) {
            String value = ((HeaderValue)headerValues.get(i)).value;
            // Null or empty values are skipped, so values "a", "", "b" join to "a,b" with no empty
            // slot.
            if (!TextUtils.isEmpty(value)) {
               if (expandedValue.length() > 0) {
                  expandedValue.append(',');
               }
               expandedValue.append(value);
            }
         }

         String finalHeaderValue = expandedValue.toString();
         // A name whose values are all empty is left out of the result rather than mapped to an
         // empty string.
         if (!TextUtils.isEmpty(finalHeaderValue)) {
            result.put(entry.getKey(), finalHeaderValue);
         }
      }

      return result;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof LazyHeaders && this.headers.equals(((LazyHeaders)o).headers);
   }

   @Override
   public int hashCode() {
      return this.headers.hashCode();
   }

   @Override
   public String toString() {
      return "LazyHeaders{headers=" + this.headers + '}';
   }
}
