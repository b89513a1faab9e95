// Stand-in for the view of the card OCR SDK's quad capture screen: only the members this app calls.
package dalravex.carddom.quadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the quad capture screen: draws the card outline found in the preview, red while the
 * frame has a problem (too far, out of frame, tilted, reflective, blurred) and green otherwise.
 */
public class QuadViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private QuadCaptureActivity activity;
    private float[] quad;
    private int orientation;
    private boolean hasError;
    private boolean light;

    public QuadViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setActivity(QuadCaptureActivity activity) {
        this.activity = activity;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void drawViewfinder() {
        invalidate();
    }

    /** The card corners in view coordinates (x,y of four corners). */
    public void setQuad(float[] vertexData) {
        this.quad = vertexData == null ? null : vertexData.clone();
    }

    public void clear() {
        quad = null;
    }

    public void setErrorInfo(boolean isFar, boolean isOut, boolean isAngle, boolean isReflective, boolean isFocus) {
        hasError = isFar || isOut || isAngle || isReflective || isFocus;
    }

    public void setbLight(boolean bLight) {
        this.light = bLight;
    }

    public boolean isLight() {
        return light;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (quad == null || quad.length < 8) {
            return;
        }
        paint.setColor(hasError ? 0xFFFF4040 : 0xFF30D060);
        Path path = new Path();
        path.moveTo(quad[0], quad[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(quad[i], quad[i + 1]);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
