/*
 * Builds the picker intent and hands it to a fresh headless ResultFragment added to the activity.
 * The fragment starts the picker on its first resume, forwards the outcome to onResult, then
 * removes itself. onResult answers at most one callback: the uri-array one when it is set,
 * otherwise the single-uri one. It passes null when nothing was picked, so a page waiting on its
 * input always gets an answer once the picker returns or fails to start.
 */
package com.evtanix.lib.hxui.webkit.chooser.file;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.lib.hxui.HXUILog;

import unnamed.FileChooserIntentKeys;

/**
 * Lets the user pick files for a page's file input and hands them to the page's callback: the
 * single-uri callback of the old web views or the uri-array callback (with its chooser params) of
 * Android 5.0 and later. The choosing runs through a headless fragment of the activity, which
 * receives the activity result.
 */
public class HXUIFileChooser {

    private static final String TAG = "HXUIFileChooser";
    private static final String FRAGMENT_TAG = "HXUIFileChooserFragment";

    private final Activity activity;
    private final WebView webView;
    /**
     * Raw single-uri callback. It receives one Uri or null, and is used only when uploadCallbacks
     * is null.
     */
    @SuppressWarnings("rawtypes")
    private final ValueCallback uploadCallback;
    private final ValueCallback<Uri[]> uploadCallbacks;
    private final String acceptType;
    private final WebChromeClient.FileChooserParams fileChooserParams;

    private HXUIFileChooser(Builder builder) {
        this.activity = builder.activity;
        this.webView = builder.webView;
        this.uploadCallback = builder.uploadCallback;
        this.uploadCallbacks = builder.uploadCallbacks;
        this.acceptType = builder.acceptType;
        this.fileChooserParams = builder.fileChooserParams;
    }

    public static Builder builder(Activity activity, WebView webView) {
        return new Builder(activity, webView);
    }

    /** Opens the system's file picker; the choice (or none) goes to the callback. */
    public void show() {
        Intent intent;
        if (fileChooserParams != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = fileChooserParams.createIntent();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        }
        // Each call to show adds a new fragment. commitAllowingStateLoss lets the transaction go
        // through even after the activity has saved its state.
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        fragment.chooser = this;
        fragment.intent = intent;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    void onResult(int resultCode, Intent data) {
        // The array callback wins when both are set. On Android 5.0 and later parseResult turns
        // the result into uris, giving null on cancel. Earlier, only an OK result that carries a
        // data uri yields a one-element array.
        if (uploadCallbacks != null) {
            Uri[] uris = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            } else if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
            uploadCallbacks.onReceiveValue(uris);
        } else if (uploadCallback != null) {
            // A cancelled result or missing data gives null, and the callback is still called with
            // it.
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            uploadCallback.onReceiveValue(uri);
        }
    }

    /** Starts the picker and passes its result back to the chooser, then removes itself. */
    public static class ResultFragment extends Fragment {
        HXUIFileChooser chooser;
        Intent intent;
        /**
         * Keeps later resumes, such as the one after returning from the picker, from starting the
         * picker a second time.
         */
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            // A fragment that is missing its chooser or intent removes itself without starting
            // anything.
            if (chooser == null || intent == null) {
                finish();
                return;
            }
            try {
                startActivityForResult(intent, FileChooserIntentKeys.REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                HXUILog.error(TAG, e, "no file picker");
                chooser.onResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // chooser is cleared after use so the result is delivered only once. The fragment
            // removes itself whatever the request code.
            if (requestCode == FileChooserIntentKeys.REQUEST_CODE && chooser != null) {
                chooser.onResult(resultCode, data);
                chooser = null;
            }
            finish();
        }

        private void finish() {
            // getFragmentManager returns null once the fragment is detached, and then there is
            // nothing to remove it from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Activity and web view are fixed at creation. The callbacks, accept type and params are
     * optional and stay null unless set.
     */
    public static class Builder {
        private final Activity activity;
        private final WebView webView;
        @SuppressWarnings("rawtypes")
        private ValueCallback uploadCallback;
        private ValueCallback<Uri[]> uploadCallbacks;
        private String acceptType;
        private WebChromeClient.FileChooserParams fileChooserParams;

        Builder(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        @SuppressWarnings("rawtypes")
        public Builder setUploadCallback(ValueCallback uploadCallback) {
            this.uploadCallback = uploadCallback;
            return this;
        }

        public Builder setUploadCallbacks(ValueCallback<Uri[]> uploadCallbacks) {
            this.uploadCallbacks = uploadCallbacks;
            return this;
        }

        public Builder setAcceptType(String acceptType) {
            this.acceptType = acceptType;
            return this;
        }

        public Builder setFileChooserParams(WebChromeClient.FileChooserParams fileChooserParams) {
            this.fileChooserParams = fileChooserParams;
            return this;
        }

        public HXUIFileChooser build() {
            return new HXUIFileChooser(this);
        }
    }
}
