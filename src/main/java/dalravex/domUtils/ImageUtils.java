/*
 * Writes bitmaps and camera frames to external storage: bitmaps as JPEG under DCIM (or as PNG in
 * savebitmap), NV21 preview buffers converted to JPEG through YuvImage, and raw frame bytes
 * followed by a text size tag. Each writer opens a FileOutputStream, compresses or writes into it,
 * and calls closeStream in finally so the stream is also released when an exception is thrown.
 */
package dalravex.domUtils;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ImageUtils {
    /**
     * Always uses the same file name under DCIM, so each call replaces the previous image; JPEG
     * quality is 80 on a 0–100 scale.
     */
    public static void saveBitmap(Bitmap bitmap) {
        //保存图片到本地
        String mFilePath=Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "image_idCard.jpg";

        File file = new File(mFilePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) { // number 1-100
                fos.flush();
                fos.close();
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(fos);
        }
    }

    //保存bitmap图片
    public static void saveBitmap(Bitmap bitmap, String desc) {
        //保存图片到本地
        String mPath= new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        // The name joins the caller's label in brackets, a timestamp to the second and a random
        // UUID, so two saves in the same second still get different files, e.g. desc "front" gives
        // "[front] save_bitmap_<time>_<uuid>.jpg".
        String mFilePath=Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "/img/[" + desc + "] save_bitmap_"+mPath+"_"+ UUID.randomUUID()+".jpg";

        File file = new File(mFilePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) { // number 1-100
                fos.flush();
                fos.close();
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(fos);
        }
    }
    /**
     * 将输入源转化为JPEG图片
     * @param bitmap
     */
    public void saveBitmapToJPEG(Bitmap bitmap) {
        String mPath= new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        final String mFilePath=Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "/img/save_image_"+mPath+"_"+ UUID.randomUUID()+".jpg";
        LogUtils.i("file"+mFilePath);
        File file = new File(mFilePath);
        // Any existing file at the path is removed first; the write goes ahead whether or not the
        // delete succeeded.
        if(file.exists()) {
            if(file.delete()) {
                LogUtils.i("delete success");
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos); // number 1-100
            fos.flush();
            fos.close();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(fos);
        }
    }


    /**
     * buffer must hold an NV21 frame of w×h, which is w*h*3/2 bytes (640×480 needs 460800). The
     * full frame is compressed at quality 100 to "<storage>/<path>.jpg".
     */
    public static void saveToJPEG(byte[] buffer, int w, int h, String path) {

        Rect mRect = new Rect(0, 0, w, h);
        YuvImage yuvImage = new YuvImage(buffer, ImageFormat.NV21, w, h, null);
        File file = new File(Environment.getExternalStorageDirectory()+ "/" +path+".jpg");
        LogUtils.i("dalravex file"+file.getPath());
        if(file.exists()) {
            if(file.delete()) {
                LogUtils.i("dalravex delete success");
            }
        }
        FileOutputStream fos = null;
        try {
            LogUtils.i("dalravex file1"+file.getPath());
            fos = new FileOutputStream(file);
            yuvImage.compressToJpeg(mRect, 100, fos); // number 1-100
            fos.flush();
            fos.close();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            closeStream(fos);
        }
    }

    public static void savebitmap(String path, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory()+ "/"+path+".jpg");
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            LogUtils.i("findnlog OCR suc");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.i("findnlog OCR FileNotFoundException"+e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.i("findnlog OCR IOException"+e.getMessage());
        } finally {
            closeStream(fos);
        }
    }
    public void saveToFile(byte[] data, int w, int h) {
        // data to file
        String fileName = "/mnt/sdcard/test_" + UUID.randomUUID() +  ".raw";
        // Builds an ASCII tag such as "size=width=640height=480". Each char is cast to one byte,
        // which is exact for this ASCII text.
        String camInfo =  "size=width=" + w + "height=" + h;
        byte[] buffer = new byte[camInfo.length()];
        for (int index = 0; index < camInfo.length(); index += 1) {
            buffer[index] = (byte)camInfo.charAt(index);
        }
        OutputStream os = null;
        try {
            File file = new File(fileName);
            os = new FileOutputStream(file);
            // Only the first w*h bytes of data are written (307200 for 640×480); for an NV21 frame
            // that is the Y plane. The tag is appended right after them.
            os.write(data, 0, w * h);
            os.write(buffer);
            os.close();
        }
        catch (Exception ex) {
        }
        finally {
            closeStream(os);
        }
    }

    /**
     * Called from every finally block. It skips a null stream left by a failed open and only
     * prints a close error.
     */
    private static void closeStream(OutputStream os) {
        if (os == null) {
            return;
        }
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
