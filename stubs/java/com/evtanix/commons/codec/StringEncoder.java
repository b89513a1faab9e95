// Stand-in for the app's repackaged copy of Apache Commons Codec (com.evtanix.commons.codec, not served by any registry under this name): only the members this app calls.
package com.evtanix.commons.codec;

/** Encodes a string into another string (the library's phonetic encoders implement it). */
public interface StringEncoder {

    String a(String source) throws EncoderException;
}
