package com.jalvirex.android.app_engine.engine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.avoscloud.leanchatlib.event.KeyboardPropertyEvent;
import com.evtanix.lib.database.util.ZipUtils;
import com.jalvirex.android.app_engine.basic.BasicJSInterface;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.webview.ImasterWebView;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pages that host an H5 module: a full-screen web view (appView) under a loading
 * cover that the page removes once the H5 is ready. The H5 reaches the app through a
 * BasicJSInterface; callMessage() sends an AppMsg the other way.
 */
public abstract class TKWebActivity extends TKActivity {

    /** Name under which the H5 finds the app's interface (window.external). */
    public static final String JS_INTERFACE_NAME = "external";

    /** Folder (under the app's files) that a downloaded H5 package is unzipped into. */
    public static final String H5_FILES_FOLDER = "www";

    protected ImasterWebView appView;
    protected FrameLayout rootLayout;
    protected View foreLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new FrameLayout(this);
        appView = new ImasterWebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setDomStorageEnabled(true);
        rootLayout.addView(appView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout cover = new FrameLayout(this);
        cover.setBackgroundColor(Color.WHITE);
        ProgressBar progress = new ProgressBar(this);
        cover.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        foreLayout = cover;
        rootLayout.addView(foreLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
    }

    /** Lets the H5 call the app through the given interface. */
    public void addJavascriptInterface(BasicJSInterface jsInterface) {
        if (appView != null && jsInterface != null) {
            appView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        }
    }

    /** Lets the H5 call the app through the given interface under another name. */
    public void addJavascriptInterface(BasicJSInterface jsInterface, String name) {
        if (appView != null && jsInterface != null) {
            appView.addJavascriptInterface(jsInterface, name);
        }
    }

    /** Sets the web view up before actions and interfaces are registered: scripts and DOM storage on. */
    protected void initWebView() {
        if (appView != null) {
            appView.getSettings().setJavaScriptEnabled(true);
            appView.getSettings().setDomStorageEnabled(true);
        }
    }

    public void loadUrl(String url) {
        if (appView != null && url != null) {
            appView.loadUrl(url);
        }
    }

    /** Removes the loading cover so the H5 shows. */
    public void removeForeLayout() {
        if (foreLayout != null && foreLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) foreLayout.getParent()).removeView(foreLayout);
        }
        foreLayout = null;
    }

    /**
     * Sends a message to the H5: its JSON (the message's data plus funcNo and the module names)
     * is passed to the page's callMessage function.
     */
    public void callMessage(final AppMsg msg) {
        if (msg == null || appView == null) {
            return;
        }
        JSONObject json;
        try {
            json = msg.getMessage() == null ? new JSONObject() : new JSONObject(msg.getMessage().toString());
            json.put(BasicJSInterface.FUNC_NO, msg.getMsgId());
            if (msg.getModuleName() != null) {
                json.put(BasicJSInterface.MODULE_NAME, msg.getModuleName());
            }
            if (msg.getChildModuleName() != null) {
                json.put(BasicJSInterface.CHILD_MODULE_NAME, msg.getChildModuleName());
            }
        } catch (JSONException e) {
            return;
        }
        final String script = "javascript:callMessage(" + json + ")";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appView != null) {
                    appView.loadUrl(script);
                }
            }
        });
    }

    /** The soft keyboard opened over the H5: the page is resized to stay visible. */
    protected void onSoftKeyboardOpen() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The soft keyboard closed: the window goes back to panning. */
    protected void onSoftKeyboardClose() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** Sets the window's soft-input mode from the H5's "type" value. */
    private void onMsgSetSoftInputMode(JSONObject data) {
        if (data == null) {
            return;
        }
        int type = data.optInt("type", -1);
        if (type >= 0) {
            getWindow().setSoftInputMode(type);
        }
    }

    /** Keyboard changes reported by the H5 (0 mode change, 1 open, 2 close). */
    public void onEvent(KeyboardPropertyEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1) {
            onSoftKeyboardOpen();
        } else if (event.type == 2) {
            onSoftKeyboardClose();
        }
    }

    @Override
    public void onDestroy() {
        if (appView != null) {
            appView.stopLoading();
            appView.destroy();
            appView = null;
        }
        super.onDestroy();
    }

    /** Where the H5 update package of the given version is kept: m_<version>.zip in the app's files. */
    public static String getH5ZipFilePath(Context context, int versionCode) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "m_" + versionCode + ".zip";
    }

    /** Unzips the H5 package of the given version into the H5 folder. */
    public static void unzipFiles(Context context, int versionCode) throws IOException {
        ZipUtils.unzip(new File(getH5ZipFilePath(context, versionCode)), new File(context.getFilesDir(), H5_FILES_FOLDER));
    }

    /** Removes the H5 files unzipped from an earlier package. */
    public static void deleteUnzippedFiles(Context context) {
        deleteRecursively(new File(context.getFilesDir(), H5_FILES_FOLDER));
    }

    /** Removes the H5 package of the given version once it is unzipped. */
    public static void deleteZipFiles(Context context, int versionCode) {
        new File(getH5ZipFilePath(context, versionCode)).delete();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
