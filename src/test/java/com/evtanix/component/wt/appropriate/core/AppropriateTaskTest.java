/*
 * Calls AppropriateTask.execute with a proxy task context whose data source answers
 * fetchPromptModel with a given Future, and records the single outcome: the prompt passed to
 * onPromptReady, a cancel with its last argument, or a complete. await idles the main looper until
 * something is recorded. The three tests cover a successful prompt, a failed query and a cancel
 * while the query is still pending.
 */
package com.evtanix.component.wt.appropriate.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.evtanix.component.base.Result;
import com.evtanix.component.wt.appropriate.config.AppropriateComponentConfig;
import com.evtanix.component.wt.appropriate.data.source.IDataSource;
import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appropriateness gate before an order: the server prompt decides how the task goes on. */
@RunWith(RobolectricTestRunner.class)
public class AppropriateTaskTest {
    /**
     * Holds a PromptModel, the text cancel: followed by the last argument, or complete; null means
     * the task has reported nothing yet.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();
    private final TradeInfo info = TradeInfo.Companion.build(null);

    private IAppropriateTaskContext context(Result<PromptModel> reply) {
        return context(CompletableFuture.completedFuture(reply));
    }

    private IAppropriateTaskContext context(Future<Result<PromptModel>> reply) {
        IDataSource ds = (IDataSource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IDataSource.class},
                (p, m, a) -> m.getName().equals("fetchPromptModel") ? reply : null);
        AppropriateConfig config = AppropriateConfig.Companion.create(null);
        return (IAppropriateTaskContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IAppropriateTaskContext.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDataSource": return ds;
                        case "getTradeInfo": return info;
                        case "getConfig": return config;
                        // Only the last argument of cancel is kept, so the failed-query test sees
                        // the error's message, as in cancel:busy.
                        case "cancel": outcome.set("cancel:" + a[a.length - 1]); return null;
                        case "complete": outcome.set("complete"); return null;
                        default: return null;
                    }
                });
    }

    private AppropriateTask task() {
        return new AppropriateTask("flowA") {
            @Override protected void onPromptReady(IAppropriateTaskContext c, PromptModel prompt) { outcome.set(prompt); }
        };
    }

    /**
     * Up to 300 rounds of idling and a 10 ms sleep; when nothing arrives it returns null after
     * about 3 seconds, which the cancel test relies on.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 300 && outcome.get() == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        return outcome.get();
    }

    @Test public void promptFromServerIsHandedOnOnTheMainThread() throws Exception {
        PromptModel prompt = new PromptModel(info, 7, "title", "content", null, null, true,
                stock.tag.StockEnum.DisplayType.DisplayType_POPUP);
        task().execute(context(Result.Companion.success(1, null, prompt, null)));
        assertSame(prompt, await());
    }

    @Test public void failedPromptQueryCancelsOrPassesAsConfigured() throws Exception {
        task().execute(context(Result.Companion.error(-1, "busy", null, null)));
        // The expected outcome follows the component's intercept-on-server-error setting as read
        // at run time, so the test holds for either value.
        Object expected = AppropriateComponentConfig.INSTANCE.isInterceptWhenServerError() ? "cancel:busy" : "complete";
        assertEquals(expected, await());
    }

    @Test public void cancelWhileWaitingForThePromptReportsNothing() throws Exception {
        AppropriateTask task = task();
        // A future that is never completed keeps the task waiting for its prompt.
        task.execute(context(new CompletableFuture<Result<PromptModel>>()));
        // Lets the pool thread reach its wait for the prompt before the task is cancelled.
        Thread.sleep(200);
        task.cancel();
        assertNull(await());
    }
}
