package unnamed;

import android.graphics.Bitmap;

/**
 * 对Bitmap进行处理的功能接口
 */
public interface BitmapProcessor {

    /**
     * 对Bitmap进行处理
     * @param bitmap 需要处理的Bitmap
     * @return 处理之后的Bitmap
     */
    Bitmap process(Bitmap bitmap, float scale);
}
