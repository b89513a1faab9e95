// Stand-in for the card OCR SDK's result callback: only the members this app calls.
package dalravex.carddom;

import android.graphics.Bitmap;
import android.os.Parcelable;

import dalravex.dom.CardInfo;

import java.util.List;

/** Results of a card recognition from the camera, and from a still photo (optional). */
public interface DataCallBack {
    void onRecSuccess(ExStatus status, List<CardInfo> cards);

    void onRecParticularSuccess(ExStatus status, List<Parcelable> results);

    void onRecFailed(ExStatus status, Bitmap bitmap);

    void onRecCanceled(ExStatus status);

    default void onPhotoRecSuccess(List<CardInfo> cards) {
    }

    default void onPhotoRecParticularSuccess(List<Parcelable> results) {
    }

    default void onPhotoRecFailed(ExStatus status, Bitmap bitmap) {
    }
}
