/*
 * Holds process-wide OkHttp hooks: a listener factory that hands out one shared
 * OkHttpEventListener once setOKHttpStepListener has stored a monitor, and a static list of
 * interceptors filled by installInterceptor.
 */
package com.evtanix.logaly.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;

public class OkHttpHooker {

  private static HttpMonitor httpMonitor;
  public static final OkHttpEventListener hxEventListener = new OkHttpEventListener();

    public static EventListener.Factory normalEventFactory = new EventListener.Factory() {
        @Override public EventListener create(Call call) {
            // Every call gets the same listener instance while a monitor is set; with no monitor,
            // calls get EventListener.NONE.
            return httpMonitor != null ? hxEventListener : EventListener.NONE;
        }
    };

  public static List<Interceptor> globalInterceptors = new ArrayList<>();
  /**
   * 读取okHttp网络请求耗时信息
   *
   * @param listener 监听器
   */
  public static void setOKHttpStepListener(HttpMonitor listener) {
    // Storing the monitor here is what switches the factory over, and passing null switches it
    // back to NONE.
    OkHttpHooker.httpMonitor = listener;
    hxEventListener.setOKHttpListener(httpMonitor);
  }


  public static void installInterceptor(Interceptor interceptor) {
    if (interceptor != null) {
      globalInterceptors.add(interceptor);
    }
  }
}
