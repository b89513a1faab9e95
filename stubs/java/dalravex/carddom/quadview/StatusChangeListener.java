// Stand-in for the listener of the card OCR SDK's crop view: only the members this app calls.
package dalravex.carddom.quadview;

/** Told when the user changes the crop box. */
public interface StatusChangeListener {
    void changed();
}
