// Stand-in for the drawable of the card OCR SDK's crop view: only the members this app calls.
package dalravex.carddom.quadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws the crop quadrilateral (four corners, x,y each) with a handle at each corner. */
public class FloatDrawable extends Drawable {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cropRect = new RectF();
    private float[] vertex;
    private final float radius;

    public FloatDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 8f * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * density);
        linePaint.setColor(0xFF2F9BFF);
        pointPaint.setColor(0xFF2F9BFF);
    }

    public void setCropViewRectF(RectF rect) {
        cropRect.set(rect);
    }

    public void setVertex(float[] vertex) {
        this.vertex = vertex;
    }

    @Override
    public void draw(Canvas canvas) {
        if (vertex == null || vertex.length < 8) {
            canvas.drawRect(cropRect, linePaint);
            return;
        }
        Path path = new Path();
        path.moveTo(vertex[0], vertex[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(vertex[i], vertex[i + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(vertex[i], vertex[i + 1], radius, pointPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        pointPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        pointPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
