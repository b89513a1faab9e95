/*
 * Turns a JavaScript prompt from the page into a native bridge call. onJsPrompt hands the message
 * to one background thread shared by every instance, where it is parsed as JSON and passed to the
 * bridge's invokeMethodByName, so calls run one at a time in arrival order.
 */
package com.ixdato.safekeyboard.js;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// 解析 prompt 传入的 JSON（methodName、paramCount、param1..n），并在单一后台线程中按顺序调用桥接对象的同名方法
class KeyboardJavaScriptBridge$1 extends WebChromeClient {
    final KeyboardJavaScriptBridge bridge;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    KeyboardJavaScriptBridge$1(KeyboardJavaScriptBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, JsPromptResult result) {
        Runnable task = new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject(message);
                    String methodName = json.optString("methodName", (String)null);
                    int paramCount = json.optInt("paramCount", 0);
                    ArrayList params = new ArrayList();

                    // With paramCount 2 this reads param1 and param2; an absent key adds null, and
                    // a missing or zero paramCount gives an empty argument array.
                    for(int i = 0; i < paramCount; ++i) {
                        params.add(json.optString("param" + (i + 1), (String)null));
                    }

                    KeyboardJavaScriptBridge$1.this.bridge.invokeMethodByName(methodName, params.toArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        EXECUTOR.execute(task);
        // The prompt is answered before the task runs, so page script never receives the native
        // method's return value.
        result.confirm("callbackmessage");
        return true;
    }
}
