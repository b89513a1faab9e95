/*
 * Shared constants for the three charsets the buffer code names, taken from StandardCharsets so
 * that none has to be looked up by name.
 */
package com.evtanix.lib.connection.buffer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charsets the protocol text uses. */
public final class CharsetUtil {

    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;

    private CharsetUtil() {
    }
}
