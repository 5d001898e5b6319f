/*
 * handles tells whether a source is accepted; decode turns it into LoadData at a requested size.
 */
package unnamed;

public interface Decoder {
   boolean handles(Object source);

   LoadData decode(Object source, int width, int height, DecodeOptions2 options);
}
