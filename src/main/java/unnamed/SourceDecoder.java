package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * Decodes an ImageDecoder source (API 28+) into a drawable no larger than the given size: an
 * animated image (GIF, animated WebP) gives an AnimatedDrawableResource, a still one a plain
 * DrawableResource. A width or height of 0 or less keeps the image's own size.
 */
public final class SourceDecoder {

    public Resource decode(ImageDecoder.Source source, int width, int height, DecodeOptions2 options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            int sourceWidth = info.getSize().getWidth();
            int sourceHeight = info.getSize().getHeight();
            if (width > 0 && height > 0 && (sourceWidth > width || sourceHeight > height)) {
                float scale = Math.min((float) width / sourceWidth, (float) height / sourceHeight);
                decoder.setTargetSize(Math.max(1, Math.round(sourceWidth * scale)), Math.max(1, Math.round(sourceHeight * scale)));
            }
        });
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        return new DrawableResource(drawable, 1);
    }
}
