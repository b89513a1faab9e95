/*
 * Receives ID card recognition results: the parsed info, the card bitmap when recognition fails,
 * or a cancellation.
 */
package com.obdatro.basics.ocr.id;

import android.graphics.Bitmap;

/**
 * Desc 身份证识别回调接口
 */

public interface IDCardCallBack {
    void onSuccess(IDCardInfo cardInfo);

    void onFailure(Bitmap cardImg);

    void onCancel();
}
