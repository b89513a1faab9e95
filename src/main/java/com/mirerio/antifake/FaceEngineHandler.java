/*
 * Singleton helper that builds FaceEngine instances from the app assets at a stored frame size,
 * and converts NV21 camera frames into rotated Bitmaps or a rotated luminance plane. The static
 * context and size are taken from the latest getInstance call.
 */
package com.mirerio.antifake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.am.fras.FaceEngine;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class FaceEngineHandler {
    private static Context cx;
    private static int width,height;
    private FaceEngine fe;
    private static FaceEngineHandler instance = null;
    private FaceEngineHandler(){}

    /**
     * Overwrites the static context and size on every call, even when the instance exists, so
     * later engines and rotations use the newest caller's values.
     */
    public static FaceEngineHandler getInstance(Context cx,int width,int height){
        FaceEngineHandler.cx = cx;
        FaceEngineHandler.width = width;
        FaceEngineHandler.height = height;
        if (instance == null)
            instance = new FaceEngineHandler();
        return instance;
    }

    public FaceEngine getFreeEngine(){
        // Builds a new engine on every call and keeps only the latest in fe.
        fe = new FaceEngine(cx.getAssets(),width,height);
        return fe;
    }

    public Bitmap convertYUV420_NV21toARGB8888(byte [] data, Camera camera) {
        Objects.requireNonNull(data);

        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Crops the top-left region to at most 640x480; it doesn't scale.
        if (width > 640) width = 640;
        if (height > 480) height = 480;
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] tempData = stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(tempData, 0, tempData.length);
        // Rotates 270 degrees, then returns a mutable ARGB_8888 copy and recycles the
        // intermediate.
        bitmap = getRotateBitmap(bitmap, 270.0f);
        Bitmap tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        return tempBitmap;
    }

    public Bitmap getRotateBitmap(Bitmap b, float rotateDegree){
        Objects.requireNonNull(b);

        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }

    /**
     * Rotates only the luminance plane 90 degrees counter-clockwise, using the stored size; the
     * result is height wide and width tall.
     */
    public byte[] rotateYUV(byte[] data){
        byte[] dataTemp = new byte[width*height];
        int index = 0;
        for(int x = width - 1; x >= 0; x--)
            for(int y = 0; y < height; y++)
                dataTemp[index++] = data[width*y+x];
        return dataTemp;
    }


}
