/*
 * Loads one drawable, found by resource name in DomCardManager's package, into a bitmap at
 * construction. draw paints it stretched to the stored size and centred on the canvas's current
 * origin.
 */
package dalravex.carddom.excard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;

public class Photo {
    private float mWidth, mHeight;
    private Bitmap photo;

    /**
     * Decoded once here; every draw reuses this bitmap.
     */
    public Photo(float width, float height, Context context) {
        mWidth = width;
        mHeight = height;

        int photoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(), "drawable", "dalravex_view_photo");
        photo = BitmapFactory.decodeResource(context.getResources(), photoId);
    }

    public void draw(Canvas canvas, Context context) {
        canvas.save();
        // Moving back by half the size centres the image: at 50 by 50 it spans -25..25 on both
        // axes, and restore undoes the move.
        canvas.translate(-mWidth / 2.0f, -mHeight / 2.0f);
        drawImage(canvas, photo, 0, 0, (int) mWidth, (int) mHeight, 0, 0);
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

        // A null source rectangle scales the whole bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, null);

    }

}
