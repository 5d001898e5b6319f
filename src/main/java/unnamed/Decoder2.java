package unnamed;

/** Tells which class of data a decoder or rewinder works on. */
public interface Decoder2 {
    Class getDataClass();
}
