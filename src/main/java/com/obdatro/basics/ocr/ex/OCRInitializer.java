/*
 * Copies the bundled .lic asset into the app's external files directory and then asks
 * EngineManager to authorize with that copy.
 */
package com.obdatro.basics.ocr.ex;

import android.content.Context;

import dalravex.domEngine.EngineManager;
import dalravex.domUtils.FileUtils;

import java.io.File;

/**
 * OCR初始化
 */
public class OCRInitializer {

    private OCRInitializer() {
    }

    /**
     * 初始化OCR.
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and init then does
        // nothing.
        File dataFile = context.getExternalFilesDir("data");
        if (dataFile == null) {
            return;
        }
        String dataPath = dataFile.getAbsolutePath() + File.separator + ".lic";

        // Authorization is requested only when the copy reports success.
        if (FileUtils.copyAssetsFiles(context, "dom_dalravex.lic", dataPath)) {
            EngineManager.getInstance()
                    .applyForAuth(dataPath, context);
        }
    }

    /**
     * Each call returns a new instance; the class holds no state.
     */
    public static OCRInitializer getInstance() {
        return new OCRInitializer();
    }
}
