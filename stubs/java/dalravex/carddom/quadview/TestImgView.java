// Stand-in for the view of the card OCR SDK: only the members this app calls.
package dalravex.carddom.quadview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the cropped card picture and keeps the bitmap it shows. */
public class TestImgView extends ImageView {
    private Bitmap bitmap;

    public TestImgView(Context context) {
        super(context);
    }

    public TestImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Turns the shown picture by the angle in degrees. */
    public void rotateImage(int angle) {
        setRotation(angle);
    }
}
