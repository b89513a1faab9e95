/*
 * Checks that HxWebChromeClient, built with null as its second and third constructor arguments,
 * still settles a page's JavaScript confirm and prompt. Each handler returns true, which tells the
 * WebView the client has taken the dialog over. Each then cancels the result, so the page gets an
 * answer instead of waiting.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJsPromptResult;

/** A page's confirm and prompt dialogs are answered even when no web UI controller shows them. */
@RunWith(RobolectricTestRunner.class)
public class HxWebChromeClientTest {

    @Test
    public void confirmAndPromptWithoutControllerAreCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        HxWebChromeClient client = new HxWebChromeClient(activity, null, null, webView);

        // These Robolectric results record a cancel() call on their shadow, which the final two
        // assertions read.
        JsPromptResult confirm = ShadowJsPromptResult.newInstance();
        assertTrue(client.onJsConfirm(webView, "https://example.com/", "Submit?", confirm));
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        assertTrue(client.onJsPrompt(webView, "https://example.com/", "Name?", "", prompt));

        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(prompt).wasCancelled());
    }
}
