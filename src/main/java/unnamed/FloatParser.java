/*
 * Checks text against the grammar Double.parseDouble accepts before parsing, so parseDoubleOrNull
 * returns null instead of throwing for malformed input. isFloatLiteral scans once, skipping
 * surrounding whitespace and a sign. It then reads either a hex significand, decimal digits, or
 * NaN or Infinity, and finally an exponent or f/d suffix.
 */
package unnamed;

public abstract class FloatParser extends NumberBase {
   public static final Double parseDoubleOrNull(String text) {
      text.getClass();
      try {
         if (isFloatLiteral(text)) {
            return Double.parseDouble(text);
         }
      } catch (NumberFormatException e) {
         // not a parsable number
      }
      return null;
   }

   public static final boolean isFloatLiteral(String text) {
      int end = text.length() - 1;
      int index;
      // skip leading and trailing whitespace
      for (index = 0; index <= end && text.charAt(index) <= ' '; index++) {
      }
      // Characters at or below a space count as whitespace, so empty or all-whitespace text is
      // rejected here.
      if (index > end) {
         return false;
      }
      for (; end > index && text.charAt(end) <= ' '; end--) {
      }
      if (text.charAt(index) == '+' || text.charAt(index) == '-') {
         index++;
      }
      if (index > end) {
         return false;
      }

      boolean hex;
      if (text.charAt(index) == '0') {
         int next = index + 1;
         if (next > end) {
            // A lone "0" or "-0" is already complete.
            return true;
         }
         // OR with 0x20 folds ASCII case, so 'x' and 'X' both start a hex significand.
         if ((text.charAt(next) | 0x20) == 120) {
            index += 2;
            int scan;
            for (scan = index; scan <= end; scan++) {
               char c = text.charAt(scan);
               // Unsigned wrap turns each test into a range check: the scan stops at the first
               // char that is neither 0-9 nor a-f in either case.
               if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                  break;
               }
            }
            boolean hasIntegerDigits = index != scan;
            if (scan > end) {
               index = -1;
            } else {
               boolean hasFractionDigits;
               if (text.charAt(scan) == '.') {
                  scan++;
                  int fractionEnd;
                  for (fractionEnd = scan; fractionEnd <= end; fractionEnd++) {
                     char c = text.charAt(fractionEnd);
                     if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                     }
                  }
                  hasFractionDigits = scan != fractionEnd;
                  scan = fractionEnd;
               } else {
                  hasFractionDigits = false;
               }
               if (!hasIntegerDigits && !hasFractionDigits) {
                  index = -1;
               } else {
                  index = scan;
               }
            }
            // A hex significand must be followed by an exponent, so "0x1.8" fails here while
            // "0x1.8p1" goes on.
            if (index == -1 || index > end) {
               return false;
            }
            hex = true;
         } else {
            hex = false;
         }
      } else {
         hex = false;
      }

      if (!hex) {
         int scan;
         // On the decimal path, "42" runs off the end and is accepted; "5." and ".5" each need
         // digits on at least one side of the point.
         for (scan = index; scan <= end && (text.charAt(scan) - 48 & 0xffff) < 10; scan++) {
         }
         boolean hasIntegerDigits = index != scan;
         if (scan > end) {
            index = scan;
         } else {
            boolean hasFractionDigits;
            if (text.charAt(scan) == '.') {
               scan++;
               for (index = scan; index <= end && (text.charAt(index) - 48 & 0xffff) < 10; index++) {
               }
               hasFractionDigits = scan != index;
            } else {
               index = scan;
               hasFractionDigits = false;
            }
            if (!hasIntegerDigits && !hasFractionDigits) {
               String special;
               // With no digits, the rest must be exactly three or eight characters and match
               // "NaN" or "Infinity", so "-Infinity" can pass.
               if (end == index + 2) {
                  special = "NaN";
               } else if (end == index + 7) {
                  special = "Infinity";
               } else {
                  special = null;
               }
               if (special == null || StringUtils.regionMatchEnd(text, special, index, false) != index) {
                  index = -1;
               } else {
                  index = end + 1;
               }
            }
         }
         if (index == -1) {
            return false;
         }
         if (index > end) {
            return true;
         }
      }

      // exponent marker ('p' for hex, 'e' otherwise) or a trailing 'f'/'d' suffix
      int after = index + 1;
      int marker = text.charAt(index) | 0x20;
      // After case folding, 112 and 101 are 'p' and 'e'. A decimal number may instead end in a
      // single f or d, as in "1.5F", while hex needs the p.
      if (marker != (hex ? 112 : 101)) {
         return !hex && (marker == 102 || marker == 100) && after > end;
      }
      if (after > end) {
         return false;
      }
      // A signed exponent needs something after the sign, so "1e+" fails.
      if (text.charAt(after) == '+' || text.charAt(after) == '-') {
         after = index + 2;
         if (after > end) {
            return false;
         }
      }
      for (; after <= end && (text.charAt(after) - 48 & 0xffff) < 10; after++) {
      }
      if (after > end) {
         return true;
      }
      // Exponent digits may be followed by one f or d suffix, as in "1e5d".
      if (after == end) {
         int suffix = text.charAt(after) | 0x20;
         return suffix == 102 || suffix == 100;
      }
      return false;
   }
}
