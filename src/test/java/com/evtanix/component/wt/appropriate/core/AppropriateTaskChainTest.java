/*
 * Runs AppropriateTaskChain with lists of test tasks and records which tasks ran, in what order,
 * and which of the two chain callbacks fired. Each task answers asynchronously by posting to the
 * main looper, so run keeps idling that looper until a callback sets ok or failed. One proxy
 * serves as both the appropriateness service and the data source and returns null for every call.
 */
package com.evtanix.component.wt.appropriate.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.appropriate.data.source.IDataSource;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appropriateness gate runs its extra tasks in order; a cancelled task ends the chain as a failure. */
@RunWith(RobolectricTestRunner.class)
public class AppropriateTaskChainTest {
    /**
     * ran lists task names in execute order; ok and failed each hold the Result of the callback
     * that set it and stay null when it never fires.
     */
    private final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    private final AtomicReference<AppropriateTaskChain.Result> ok = new AtomicReference<>(), failed = new AtomicReference<>();

    /**
     * With a null cancelMessage the task completes with result code 0 and no param builder;
     * otherwise it cancels with that message.
     */
    private AppropriateTask task(String name, String cancelMessage) {
        return new AppropriateTask(name) {
            @Override public void execute(IAppropriateTaskContext c) {
                ran.add(name);
                // Like a real task, the answer comes later (here: on the main thread).
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (cancelMessage == null) c.complete(AppropriateTask.Result.Companion.create(0, null), null);
                    else c.cancel(cancelMessage);
                });
            }
            @Override protected void onPromptReady(IAppropriateTaskContext c, PromptModel p) { }
        };
    }

    /**
     * The first callback passed to create stores into failed and the second into ok. The loop
     * idles at most 300 times with a 10 ms sleep, about 3 seconds, and returns quietly if neither
     * fires, leaving the asserts to fail.
     */
    private void run(List<AppropriateTask> before, List<AppropriateTask> after) throws Exception {
        Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IAppropriateService.class, IDataSource.class}, (p, m, a) -> null);
        // The component resources switch the server flow off, so only the given tasks run.
        AppropriateTaskChain.Companion.create(RuntimeEnvironment.getApplication(), (IAppropriateService) proxy,
                (IDataSource) proxy, TradeInfo.Companion.build(null), AppropriateConfig.Companion.create(null), before, after,
                r -> { failed.set(r); return Unit.INSTANCE; }, r -> { ok.set(r); return Unit.INSTANCE; }, null).start();
        for (int i = 0; i < 300 && ok.get() == null && failed.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test public void beforeAndAfterTasksRunInOrderThenSucceed() throws Exception {
        run(Arrays.asList(task("b1", null), task("b2", null)), Arrays.asList(task("a1", null)));
        assertEquals(Arrays.asList("b1", "b2", "a1"), ran);
        assertNotNull(ok.get());
        assertEquals(AppropriateTaskChain.Result.SUCCESS, ok.get().getCode());
        assertNull(failed.get());
    }

    @Test public void cancelledTaskStopsTheChainWithItsMessage() throws Exception {
        // A null before list is accepted. Here a1 cancels, so a2 never executes and the failure
        // message combines the task name and its cancel text as prompt task[a1]:{no}.
        run(null, Arrays.asList(task("a1", "no"), task("a2", null)));
        assertEquals(Arrays.asList("a1"), ran);
        assertNull(ok.get());
        assertEquals(AppropriateTaskChain.Result.TASK_PROMPT, failed.get().getCode());
        assertEquals("prompt task[a1]:{no}", failed.get().getMessage());
    }

    /**
     * The param builder handed to complete must be invoked exactly once over the whole chain.
     */
    @Test public void chainParamBuilderOfACompletedTaskRunsOnce() throws Exception {
        AtomicInteger built = new AtomicInteger();
        AppropriateTask task = new AppropriateTask("a1") {
            @Override public void execute(IAppropriateTaskContext c) {
                new Handler(Looper.getMainLooper()).post(() -> c.complete(AppropriateTask.Result.Companion.create(0, null),
                        param -> { built.incrementAndGet(); return Unit.INSTANCE; }));
            }
            @Override protected void onPromptReady(IAppropriateTaskContext c, PromptModel p) { }
        };
        run(null, Arrays.asList(task));
        assertNotNull(ok.get());
        assertEquals(1, built.get());
    }
}
