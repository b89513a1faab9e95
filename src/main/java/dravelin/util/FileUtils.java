/*
 * Creates files together with their parent directories, writes a bitmap as a size-capped JPEG, and
 * reads a whole asset into memory. The I/O failures these methods catch are printed rather than
 * rethrown, so callers see them only through a null result or a file that was not written.
 */
package dravelin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FileUtils {

    static{
        Environment.getExternalStorageDirectory().getPath();
        new ArrayList<File>();
    }

    /**
     * Creates any missing parent directories, then the file itself; an existing file is left
     * untouched. The path needs a parent part, since getParentFile returns null for a bare name
     * and parent.exists() would then throw.
     */
    public static File createFile(String filePath){
        File file = new File(filePath);
        File parent = file.getParentFile();
        if(!parent.exists()){
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Joins dir and fileName with the platform separator; the File is returned whether or not
     * creation succeeded.
     */
    public static File createFile(String dir, String fileName){
        File dirFile = new File(dir);
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        File file = new File(dir + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Encodes at quality 100, then lowers quality by 10 per pass until the JPEG fits in maxSize
     * kilobytes or quality reaches 0, e.g. maxSize 50 allows at most 51200 bytes.
     */
    public static void saveBitmap(Bitmap bmp, int maxSize, String path) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            int quality = 100;
            // Each pass resets the buffer so only the latest encoding is kept. Quality steps
            // through 100, 90, ... 0; at 0 the loop stops even if the result is still over
            // maxSize, and that last encoding is written anyway.
            while(outputStream.toByteArray().length > maxSize * 1024 && quality > 0){
                outputStream.reset();
                quality = quality - 10;
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }

            outputStream.writeTo(stream);
            outputStream.flush();
            outputStream.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the asset's bytes, or null when it cannot be opened or available() reports 0. The
     * buffer is sized from available() and filled by a single read call.
     */
    public static byte[] readAsset(Context context, String fileName){
        InputStream is = null;
        try
        {
            is = context.getAssets().open(fileName);
            int size = is.available();
            if(size > 0){
                // Read the entire asset into a local byte buffer.
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
