/*
 * Lists five kinds of media item: landscape, poster, mosaic, directory and genre.
 */
package unnamed;

public enum MediaKind {
   LANDSCAPE,
   POSTER,
   MOSAIC,
   DIRECTORY,
   GENRE
}
