// Stand-in for the type of the card OCR SDK: only the members this app calls.
package dalravex.dom;

/** Which side of an ID card a result is: the face (photo) side or the back (issuer) side. */
public enum EXIDCardPage {
    EXIDCARDFACE,
    EXIDCARDBACK
}
