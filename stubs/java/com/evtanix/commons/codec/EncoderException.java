// Stand-in for the app's repackaged copy of Apache Commons Codec (com.evtanix.commons.codec, not served by any registry under this name): only the members this app calls.
package com.evtanix.commons.codec;

/** Thrown by an encoder that cannot encode its input. */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }
}
