/*
 * Loads two drawables by resource name, one for the lit state and one for the unlit state, and
 * paints whichever matches ExViewfinderView.bLight. The image is stretched to the stored size and
 * centred on the canvas's current origin.
 */
package dalravex.carddom.excard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ViewUtil;

public class Torch {
    private float mWidth, mHeight;
    private Bitmap flashon = null, flash = null;

    /**
     * Both bitmaps are decoded up front, so switching the flash needs no decode during drawing.
     */
    public Torch(float width, float height, Context context) {
        mWidth = width;
        mHeight = height;

        int photoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(),
                "drawable", "dalravex_view_flashon");
        flashon = BitmapFactory.decodeResource(context.getResources(), photoId);

        photoId = ViewUtil.getResourseIdByName(DomCardManager.getInstance().getPackageName(),
                "drawable", "dalravex_view_flash");
        flash = BitmapFactory.decodeResource(context.getResources(), photoId);
    }

    public void draw(Canvas canvas, Context context) {
        canvas.save();
        // Moving back by half the size centres the icon on the origin: at 40 by 40 it spans
        // -20..20 on both axes.
        canvas.translate(-mWidth / 2.0f, -mHeight / 2.0f);
        // The shared static flag is read on every draw, so the icon follows the flash state from
        // the next redraw on.
        if (ExViewfinderView.bLight)
            drawImage(canvas, flashon, 0, 0, (int) mWidth, (int) mHeight, 0, 0);
        else
            drawImage(canvas, flash, 0, 0, (int) mWidth, (int) mHeight, 0, 0);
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

        // A null source rectangle scales the whole chosen bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, null);

    }

}
