/*
 * Blurs one source bitmap: blur hands the image and radius to a StackBlurEngine and keeps the
 * result, which save writes out as PNG.
 */
package com.evtanix.lib.utils.blur;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapProcessor;
import unnamed.StackBlurEngine;

/**
 * @desc: 管理Stack Blur处理的类
 */

public class StackBlurManager {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    public static final ExecutorService executor = Executors.newFixedThreadPool(processorCount);
    public static volatile boolean enabled = true;

    public final BitmapProcessor engine;

    public final Bitmap image;

    public Bitmap blurred;

    public StackBlurManager(Bitmap image) {
        this.image = image;
        this.engine = new StackBlurEngine();
    }

    public Bitmap blur(int radius) {
        // Each call replaces the previous result; until the first call, blurred is null.
        blurred = engine.process(image, radius);
        return blurred;
    }


    public void save(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG ignores the quality value 90; before any blur call blurred is null, so this
            // throws and the exception is only printed.
            blurred.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Bitmap getImage() {
        return this.image;
    }

    public Bitmap getBlurred() {
        return this.blurred;
    }

}
