package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The ring drawn around a cast card's portrait: a rounded square outline whose width and colour
 * the card sets (strokeWidth is kept within maxStroke, the inset around the art).
 */
public final class RingView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int artSize;
    public final int maxStroke;
    public final int radius;
    public int strokeWidth;

    public RingView(Context context, int artSize, int maxStroke, int radius) {
        super(context);
        this.artSize = artSize;
        this.maxStroke = maxStroke;
        this.radius = radius;
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = this.strokeWidth / 2.0f;
        float outerRadius = this.radius + this.maxStroke - half;
        canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, outerRadius, outerRadius, this.paint);
    }
}
