// Stand-in for the card OCR SDK's scan view callbacks: only the members this app calls.
package dalravex.carddom;

import android.graphics.PointF;
import android.os.Parcelable;

import dalravex.dom.CardInfo;

import java.util.ArrayList;
import java.util.List;

/** A custom scan view: draws the found card, shows the light level and receives the results. */
public interface ViewEventChild {
    /** Problems of a camera frame. */
    enum ErrorType {
        IMAGE_NO_ERROR,
        IMAGE_AREA_ERROR,
        IMAGE_POINT_ERROR,
        IMAGE_ANGLE_ERROR,
        IMAGE_COVER_ERROR,
        IMAGE_REFLECTIVE_ERROR,
        IMAGE_FOCUS_ERROR
    }

    void onBack();

    void onDrawRect(ArrayList<PointF> points);

    void onLightChange(float value);

    void onRecoCompleted(List<Parcelable> results);

    void onRecoCompletedCommon(List<CardInfo> cards);

    void refreshScanViewByRecoContinue();

    void refreshScanViewByRecoPause();
}
