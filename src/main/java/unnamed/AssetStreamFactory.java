/*
 * Opens an asset from an AssetManager in one of two forms, chosen by the kind field. Kind 0 yields
 * an AssetFileDescriptor through openFd, and any other value yields a plain InputStream through
 * open. getDataClass, open and close all switch on the same kind, so the object passed to close
 * must be the one open returned.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFactory extends AssetLoaderBase {

   public final int kind;

   public AssetStreamFactory(AssetManager assets, String path, int kind) {
      super(0, path, assets);
      this.kind = kind;
   }

   @Override
   public final Class getDataClass() {
      switch(this.kind) {
      case 0:
         return AssetFileDescriptor.class;
      default:
         return InputStream.class;
      }
   }

   @Override
   public final void close(Object data) throws IOException {
      switch(this.kind) {
      case 0:
         ((AssetFileDescriptor)data).close();
         break;
      default:
         ((InputStream)data).close();
      }
   }

   @Override
   public final Object open(AssetManager assetManager, String path) throws IOException {
      switch(this.kind) {
      case 0:
         return assetManager.openFd(path);
      default:
         return assetManager.open(path);
      }
   }
}
