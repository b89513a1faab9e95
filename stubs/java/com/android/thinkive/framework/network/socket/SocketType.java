// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

/** Which server a framework socket talks to: quotes (A), trading or information. */
public enum SocketType {
    A,
    TRADE,
    INFO
}
