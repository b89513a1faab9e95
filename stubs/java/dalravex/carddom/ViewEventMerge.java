// Stand-in for the card OCR SDK's scan view callbacks: only the members this app calls.
package dalravex.carddom;

import android.graphics.Rect;

import dalravex.dom.ErrorItem;

/** A custom scan view for every card type, which also gives the scan area and redraws on request. */
public interface ViewEventMerge extends ViewEventChild {
    void imageOnErrorWithOrientation(ErrorType type, int rotation, ErrorItem[] items);

    Rect getRectByOrientation(int rotation);

    void invalideView(int image);

    void onCameraDenied();
}
