// Stand-in for the card OCR SDK's scan view callbacks: only the members this app calls.
package dalravex.carddom;

/** A custom scan view that is also told about frame problems and a refused camera. */
public interface ViewEvent extends ViewEventChild {
    void imageOnErrorWithOrientation(ErrorType type, int rotation);

    void onCameraDenied();
}
