/*
 * Two download states: idle or downloading.
 */
package unnamed;

public enum DownloadState {
    IDLE,
    DOWNLOADING
}
