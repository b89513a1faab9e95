/*
 * Passes a page lifecycle event, with its process, container and page ids, straight to
 * Logaly.pageChange unchanged.
 */
package com.evtanix.logaly.uiframework;

import com.evtanix.logaly.Logaly;

public class HxUIFrameWorkHooker {
  public static void onPageLifecycleEvent(int processId, int containerId, int pageId,
      String event,
      int eventLevel, String liveState) {
    Logaly.INSTANCE.pageChange(processId, containerId, pageId, event, eventLevel, liveState);
  }
}
