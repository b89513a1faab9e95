// Stand-in for the bank card SDK's scan view callbacks: only the members this app calls.
package dalravex.carddom.bankcard;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcelable;

import dalravex.dom.CardInfo;

import java.util.List;

/** A custom bank card scan view: light, back, time-out and results. */
public interface BankViewEvent {
    void onLightChanged(float value);

    void onBack();

    void onBankCardDetected(List<Parcelable> results);

    void onBankCardDetectedCommon(List<CardInfo> cards);

    Rect getRectByOrientation(int rotation);

    void onTimeOut(Bitmap bitmap);

    void invalideView(int image);
}
