/*
 * The codes reuse HTTP status numbers; RootUriHandler treats only CODE_SUCCESS as success and
 * reports every other code as an error.
 */
package com.evtanix.router.core;

/** Result codes a routing run completes with. */
public final class UriResult {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_ERROR = 500;

    private UriResult() {
    }
}
