/*
 * Holds an ID for one network request: a fresh ID from IDGenerateManager by default, which can be
 * replaced by one derived from the URL and protocol.
 */
package com.evtanix.logaly.network;

import android.text.TextUtils;

import com.evtanix.logaly.IDGenerateManager;
import com.evtanix.logaly.network.request.HttpRequest;

import okhttp3.HttpUrl;

public class NetworkUniqueId {
  private String uniqueId;

  public NetworkUniqueId() {
    uniqueId = IDGenerateManager.INSTANCE.generateNetworkID();
  }

  public void generateUniqueId(HttpUrl url, String protocol) {
    // A null or empty URL, or an empty protocol, leaves the current ID unchanged.
    if (url != null && !TextUtils.isEmpty(url.toString()) && !TextUtils.isEmpty(protocol)) {
      uniqueId = HttpRequest.Companion.generateUniqueId(url.toString(), protocol);
    }
  }

  public NetworkUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }

  public String getUniqueId() {
    return uniqueId;
  }
}
