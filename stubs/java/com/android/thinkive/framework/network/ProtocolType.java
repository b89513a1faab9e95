// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network;

/** How a request travels; this stand-in sends every request over HTTP. */
public enum ProtocolType {
    HTTP, SOCKET
}
