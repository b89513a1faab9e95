// Stand-in for the card OCR SDK's result status: only the members this app calls.
package dalravex.carddom;

/** How a recognition ended. */
public enum ExStatus {
    RECOGNIZE_SUCCESS,
    RECOGNIZE_FAILED,
    RECOGNIZE_CANCEL,
    RECOGNIZE_TIMEOUT,
    INIT_FAILED,
    CAMERA_PERMISSION
}
