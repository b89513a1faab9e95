/*
 * Receives bank card recognition results: the parsed info, the card bitmap when recognition fails,
 * or a cancellation.
 */
package com.obdatro.basics.ocr.bank;

import android.graphics.Bitmap;

public interface BankCardCallBack {

    void onSuccess(BankCardInfo cardInfo);

    void onFailure(Bitmap cardImg);

    void onCancel();
}
