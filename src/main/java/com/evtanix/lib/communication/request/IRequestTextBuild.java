/*
 * Two ways to write request text into a StringBuffer: from a frame's structs with a page map, or
 * from one RequestParams.
 */
package com.evtanix.lib.communication.request;

import android.util.SparseIntArray;

import java.util.Vector;

public interface IRequestTextBuild {

    void appendFrame(StringBuffer requestBuffer, int frameId, Vector<RequestManager.RequestStruct> requestStructs, SparseIntArray pagesMap);


    void appendParams(StringBuffer requestBuffer, RequestParams requestParams);
}
