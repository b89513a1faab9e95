// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.socket;

/** Receives the answer of a framework socket request (the app only stores it on the request). */
public interface SocketResponseListener {
}
