// Stand-in for the card OCR SDK's scan view callbacks: only the members this app calls.
package dalravex.carddom;

import dalravex.dom.ErrorItem;

/** A custom scan view told about frame problems with their details, and a refused camera. */
public interface ViewEventV2 extends ViewEventChild {
    void imageOnErrorWithOrientation(ErrorType type, int rotation, ErrorItem[] items);

    void onCameraDenied();
}
