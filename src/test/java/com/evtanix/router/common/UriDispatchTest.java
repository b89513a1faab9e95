/*
 * Runs the router's root handler end to end under Robolectric, with a bare Application as the
 * context. setUp registers a test route table through the service loader, builds a
 * DefaultRootUriHandler, and adds two interceptors in order: one records paths and adds an intent
 * flag, the other can end the request. Each test starts a request and checks its result code, what
 * the listener received, and which intent the shadow application recorded. The last test uses the
 * global Router instead and registers its own route on that handler's annotation handler.
 */
package com.evtanix.router.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evtanix.router.Router;
import com.evtanix.router.activity.ActivityHandler;
import com.evtanix.router.core.OnCompleteListener;
import com.evtanix.router.core.RouterFields;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriInterceptor;
import com.evtanix.router.core.UriRequest;
import com.evtanix.router.core.UriResult;
import com.evtanix.router.service.ServiceLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A URI request reaches a registered activity route through the interceptor chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriDispatchTest {

    /**
     * Empty activity used only as the route target; the tests compare the started intent's
     * component class name with its name.
     */
    public static class TargetActivity extends Activity {
    }

    /** Route table shaped like the generated UriAnnotationInit_*. */
    public static class TestAnnotationInit implements IUriAnnotationInit {
        @Override
        public void init(UriAnnotationHandler handler) {
            // The path is given without a leading slash and still matches /target, and the test
            // with FROM_EXTERNAL set expects this route, registered with false as its last
            // argument, to answer CODE_FORBIDDEN.
            handler.register("client", "test.router", "target", new ActivityHandler(TargetActivity.class), false);
        }
    }

    /** Records its calls and adds a flag like the app's activity interceptor does. */
    static class FlagInterceptor implements UriInterceptor {
        /**
         * Paths in the order intercept was called, one entry for each request that reached this
         * interceptor.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void intercept(UriRequest request, UriCallBack callBack) {
            seen.add(request.getUri().getPath());
            // Set as a request field; the activity test later finds this flag OR'd into the
            // started intent's flags.
            request.putField(RouterFields.INTENT_FLAGS, Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            callBack.onNext();
        }
    }

    /** Stops requests that ask to be blocked. */
    static class BlockInterceptor implements UriInterceptor {
        @Override
        public void intercept(UriRequest request, UriCallBack callBack) {
            // Defaults to false, so a request without a "block" field is passed on.
            if (request.getBooleanField("block", false)) {
                // Ends the chain with this code instead of calling onNext, so the route handler is
                // not reached and no activity starts.
                callBack.onComplete(UriResult.CODE_FORBIDDEN);
            } else {
                callBack.onNext();
            }
        }
    }

    private Application app;
    private DefaultRootUriHandler root;
    private FlagInterceptor flagInterceptor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceLoader.put(IUriAnnotationInit.class, TestAnnotationInit.class.getName(), TestAnnotationInit.class, false);
        root = new DefaultRootUriHandler(app);
        // Each test gets a fresh root handler and interceptors, so seen starts empty every time.
        flagInterceptor = new FlagInterceptor();
        root.addInterceptor(flagInterceptor);
        root.addInterceptor(new BlockInterceptor());
    }

    @Test
    public void activityRouteStartsTheActivityWithExtrasAndFlags() {
        RouterUriRequest request = new RouterUriRequest(app, "client://test.router/target?x=1")
                .putExtra("title", "t")
                .putExtra("back", true);
        // A one-element array lets the anonymous listener write a result; 0 means neither callback
        // ran.
        final int[] result = {0};
        request.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onSuccess(UriRequest r) {
                result[0] = UriResult.CODE_SUCCESS;
            }

            @Override
            public void onError(UriRequest r, int code) {
                result[0] = code;
            }
        });
        root.startUri(request);

        // Both the listener's result and the code stored on the request must show success.
        assertEquals(UriResult.CODE_SUCCESS, result[0]);
        assertEquals(UriResult.CODE_SUCCESS, request.getResultCode());
        // Exactly one entry means the flag interceptor ran once for this request.
        assertEquals(1, flagInterceptor.seen.size());
        // The recorded path leaves out the query x=1.
        assertEquals("/target", flagInterceptor.seen.get(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t", started.getStringExtra("title"));
        assertTrue(started.getBooleanExtra("back", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0);
        // started from the Application, so a new task is needed
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void interceptorCanStopTheRequest() {
        // putField sets a request field, not an intent extra; BlockInterceptor reads it and stops
        // the request.
        RouterUriRequest request = new RouterUriRequest(app, "client://test.router/target").putField("block", true);
        root.startUri(request);
        // The route exists, so CODE_FORBIDDEN here comes from BlockInterceptor.
        assertEquals(UriResult.CODE_FORBIDDEN, request.getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownRouteEndsWith404() {
        // A plain UriRequest for a path with no registered route.
        UriRequest request = new UriRequest(app, "client://test.router/nowhere");
        root.startUri(request);
        assertEquals(UriResult.CODE_NOT_FOUND, request.getResultCode());
        // schemeHost gives scheme and host joined by "://", without the path.
        assertEquals("client://test.router", request.schemeHost());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notExportedRouteRefusesExternalRequests() {
        // No "block" field is set, so this request passes BlockInterceptor, and the refusal comes
        // from how the route was registered.
        UriRequest request = new UriRequest(app, "client://test.router/target")
                .putField(RouterFields.FROM_EXTERNAL, true);
        root.startUri(request);
        assertEquals(UriResult.CODE_FORBIDDEN, request.getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void navigationGoesThroughTheRouter() {
        // Router keeps one root handler, so a new one is installed only when none has been set
        // yet.
        if (Router.getRootHandler() == null) {
            Router.init(new DefaultRootUriHandler(app));
        }
        assertTrue(Router.getRootHandler() instanceof DefaultRootUriHandler);
        ((DefaultRootUriHandler) Router.getRootHandler()).getAnnotationHandler()
                .register("client", "test.router", "/nav", new ActivityHandler(TargetActivity.class), false);
        RouterUriRequest request = new RouterUriRequest(app, "client://test.router/nav").putExtra("k", 5);
        // navigation sends the request through Router's root handler instead of calling startUri
        // on a handler directly.
        request.navigation();
        assertEquals(UriResult.CODE_SUCCESS, request.getResultCode());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(5, started.getIntExtra("k", 0));
        // Only the extra put on this request, "k", is in the intent.
        assertFalse(started.hasExtra("title"));
    }
}
