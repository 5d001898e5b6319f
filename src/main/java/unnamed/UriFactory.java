package unnamed;

import android.content.ContentResolver;

/**
 * Tells a LocalUriModelLoader which data to open through contentResolver: type 0 a
 * ParcelFileDescriptor, 1 an AssetFileDescriptor, any other an InputStream.
 */
public final class UriFactory {
    public final ContentResolver contentResolver;
    public final int type;

    public UriFactory(ContentResolver contentResolver, int type) {
        this.contentResolver = contentResolver;
        this.type = type;
    }
}
