/*
 * Names two decoder policies: DECODER and SUPPRESSION.
 */
package unnamed;

public enum DecoderPolicy {
   DECODER,
   SUPPRESSION;
}
