package unnamed;

/**
 * Encryption parameters of a sample handed to a TrackOutput; the extractors here write clear
 * samples and pass null.
 */
public final class CryptoInfo2 {
}
