/*
 * Loads one drawable, looked up by resource name in the package that DomCardManager reports, into
 * a bitmap when constructed. draw then paints it stretched to the stored width and height, centred
 * on the canvas's current origin.
 */
package dalravex.carddom.excard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;

public class Back {
    private float mWidth, mHeight;
    private static final int BG_ALPHA = 96;
    private static final float CORNER_RADIUS = 5f;

    private Bitmap back;

    /**
     * The bitmap is decoded only here, so every draw reuses it; the size stays a float until draw
     * truncates it, so 80.7 becomes 80.
     */
    public Back(float width, float height, Context context) {
        mWidth = width;
        mHeight = height;

        int backId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_back");
        back = BitmapFactory.decodeResource(context.getResources(), backId);
    }

    public void draw(Canvas canvas, Context context) {
        canvas.save();
        // Shifting back by half the size centres the image on the origin: at 80 by 60 it spans
        // -40..40 and -30..30. restore then undoes the shift.
        canvas.translate(-mWidth / 2.0f, -mHeight / 2.0f);
        drawImage(canvas, back, 0, 0, (int) mWidth, (int) mHeight, 0, 0);
        canvas.restore();
    }

    public void drawImage(Canvas canvas, Bitmap bitmap, int startX, int startY, int width, int height, int widthMax, int heightMax) {
        Rect src = new Rect();
        Rect dst = new Rect();
        src.left = widthMax;
        src.top = heightMax;
        src.right = widthMax + width;
        src.bottom = heightMax + height;

        dst.left = startX;
        dst.top = startY;
        dst.right = dst.left + width;
        dst.bottom = dst.top + height;

        // Because the source rectangle is null, the whole bitmap is scaled into dst whatever its
        // own pixel size.
        canvas.drawBitmap(bitmap, null, dst, null);

    }

}
