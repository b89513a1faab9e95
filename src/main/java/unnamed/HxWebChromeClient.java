/*
 * Adapts WebView chrome callbacks for a page hosted in this framework, extending a wrapper built
 * around another WebChromeClient. JavaScript alert, confirm and prompt dialogs and load progress
 * go to the IHXUIWebUIController found for the WebView at construction. Fullscreen video and its
 * placeholder views go to the IHXUIWebVideo. Every file chooser entry point ends in
 * HXUIFileChooser, built on the live activity. The activity and the UI controller are held through
 * weak references, so uses check for a cleared reference and fall back to cancelling the request
 * or to defaults.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.evtanix.lib.hxui.HXUILog;
import com.evtanix.lib.hxui.webkit.HXUIWebUtils;
import com.evtanix.lib.hxui.webkit.IHXUIWebUIController;
import com.evtanix.lib.hxui.webkit.IHXUIWebVideo;
import com.evtanix.lib.hxui.webkit.chooser.file.HXUIFileChooser;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class HxWebChromeClient extends WebChromeClientWrapper {
   public final WeakReference<Activity> activityRef;
   public final WeakReference<IHXUIWebUIController> uiControllerRef;
   public IHXUIWebVideo videoController;
   public WebView webView;
   public String TAG = "n1";

   public HxWebChromeClient(Activity activity, WebChromeClient client, IHXUIWebVideo videoController, WebView webView) {
      super(client);
      this.videoController = videoController;
      this.webView = webView;
      this.activityRef = new WeakReference<>(activity);
      // The controller is resolved once here; a controller attached to the WebView later is not
      // picked up.
      this.uiControllerRef = new WeakReference<>(HXUIWebUtils.getWebUIController(webView));
   }

   @Override
   public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      if (this.uiControllerRef.get() != null) {
         this.uiControllerRef.get().showAlert(view, url, message);
      }

      // The alert is confirmed at once, even when no controller is left to show it, so the script
      // resumes and WebView shows no dialog of its own.
      result.confirm();
      return true;
   }

   @Override
   public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      IHXUIWebUIController controller = this.uiControllerRef.get();
      if (controller != null) {
         // The controller takes over the JsResult and must confirm or cancel it; without a
         // controller the cancel makes the script's confirm() return false.
         controller.showConfirm(view, url, message, result);
      } else {
         result.cancel();
      }

      return true;
   }

   @Override
   public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      // Exceptions from showPrompt() are logged and cancel the prompt, which is still reported as
      // handled.
      try {
         IHXUIWebUIController controller = this.uiControllerRef.get();
         if (controller != null) {
            // The prompt is shown against the WebView given at construction, not the view passed
            // in.
            controller.showPrompt(this.webView, url, message, defaultValue, result);
         } else {
            result.cancel();
         }
      } catch (Exception ex) {
         HXUILog.error(this.TAG, ex, "onJsPrompt error");
         result.cancel();
      }

      return true;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // The progress value, which WebView reports from 0 to 100, is passed to the controller after
      // the wrapped client has seen it.
      if (this.uiControllerRef.get() != null) {
         this.uiControllerRef.get().updateProgress(newProgress);
      }

   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
   }

   @Override
   public void onGeolocationPermissionsHidePrompt() {
      super.onGeolocationPermissionsHidePrompt();
   }

   @Override
   public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      super.onGeolocationPermissionsShowPrompt(origin, callback);
   }

   @Override
   public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      super.onConsoleMessage(consoleMessage);
      // Returning true marks the console message as handled after the wrapped client has seen it.
      return true;
   }

   @Override
   public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // The database quota is granted by doubling the total quota: totalQuota 5,000,000 becomes
      // 10,000,000. The 2L keeps the product in long arithmetic.
      quotaUpdater.updateQuota(2L * totalQuota);
   }

   @Override
   public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
      // The app cache grant is twice what the page asks for: requiredStorage 1,000,000 grants
      // 2,000,000.
      quotaUpdater.updateQuota(2L * requiredStorage);
   }

   @Override
   public void onReceivedIcon(WebView view, Bitmap icon) {
      super.onReceivedIcon(view, icon);
   }

   @Override
   public void onShowCustomView(View view, CustomViewCallback callback) {
      if (this.videoController != null) {
         this.videoController.showCustomView(view, callback);
      }

   }

   @Override
   public void onHideCustomView() {
      if (this.videoController != null) {
         this.videoController.hideCustomView();
      }

   }

   @Override
   public View getVideoLoadingProgressView() {
      // The controller's loading view is used when it has one; otherwise the wrapped client's
      // default applies. The same rule holds for the poster below.
      return this.videoController != null && this.videoController.getLoadingView() != null ? this.videoController.getLoadingView() : super.getVideoLoadingProgressView();
   }

   @Override
   public Bitmap getDefaultVideoPoster() {
      return this.videoController != null && this.videoController.getVideoPoster() != null ? this.videoController.getVideoPoster() : super.getDefaultVideoPoster();
   }

   @Override
   public void openFileChooser(ValueCallback<Uri> uploadCallback) {
      Log.i(this.TAG, "openFileChooser < 3.0");
      this.showFileChooser(uploadCallback, "*/*");
   }

   @Override
   public void openFileChooserWithType(ValueCallback<Uri> uploadCallback, String acceptType) {
      Log.i(this.TAG, "openFileChooser > 3.0");
      this.showFileChooser(uploadCallback, acceptType);
   }

   @Override
   public void openFileChooserWithType(ValueCallback<Uri> uploadCallback, String acceptType, String capture) {
      HXUILog.info(this.TAG, "openFileChooser >= 4.1");
      this.showFileChooser(uploadCallback, acceptType);
   }

   public final void showFileChooser(ValueCallback uploadCallback, String acceptType) {
      Activity activity = this.activityRef.get();
      if (activity != null && !activity.isFinishing()) {
         HXUIFileChooser.builder(activity, this.webView).setUploadCallback(uploadCallback).setAcceptType(acceptType).build().show();
      } else {
         // When the activity is gone or finishing, the callback gets null so the page's pending
         // file request completes with no file instead of hanging.
         uploadCallback.onReceiveValue(null);
      }

   }

   @Override
   public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
      HXUILog.info(this.TAG, "openFileChooser >= 5.0");
      return this.handleFileChooser(view, filePathCallback, params);
   }

   public final boolean handleFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
      // Only logs the chooser parameters; it reads the accept types three times and builds the
      // chooser intent just to print it.
      HXUILog.info(this.TAG, "fileChooserParams:" + Arrays.toString(params.getAcceptTypes()) + " getTitle:" + params.getTitle() + " accept:" + Arrays.toString(params.getAcceptTypes()) + " length:" + params.getAcceptTypes().length + "  :" + params.isCaptureEnabled() + "  " + params.getFilenameHint() + " intent:" + params.createIntent().toString() + " mode:" + params.getMode());
      Activity activity = this.activityRef.get();
      if (activity != null && !activity.isFinishing()) {
         HXUIFileChooser.builder(activity, this.webView).setUploadCallbacks(filePathCallback).setFileChooserParams(params).build().show();
         // Returning true tells WebView that filePathCallback will be answered by the chooser;
         // false, when no usable activity is left, means it will not be.
         return true;
      } else {
         return false;
      }
   }
}
